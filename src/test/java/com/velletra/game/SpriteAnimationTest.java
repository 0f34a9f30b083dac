/*
 * Steps SpriteAnimation through each of its types and records the frame index after every update,
 * checking where it turns, waits or stops and when the listener is told. stop, triggerSingleBack
 * and resetRandomWait are checked for their effect on a running animation.
 */
package com.velletra.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.velletra.game.SpriteAnimation.Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Three frames, a step each 10 ms update.
 */
@RunWith(RobolectricTestRunner.class)
public class SpriteAnimationTest {
	/**
	 * Listener calls append here, so a test sees both which callback ran and whether any ran at
	 * all.
	 */
	private String stopped = "";

	private final SpriteAnimationListener listener = new SpriteAnimationListener() {
		@Override
		public void singleAnimationWithTriggerStopped() {
			stopped += "trigger";
		}

		@Override
		public void singleAnimationWithBackStopped() {
			stopped += "back";
		}
	};

	private SpriteAnimation started(Type type, int randomMin, int randomMax) {
		// The bitmaps stay null since only the count of three frames matters; with 10 here each
		// update(10) advances one frame.
		SpriteAnimation animation = new SpriteAnimation(new Bitmap[3], type, 10, randomMin,
				randomMax, listener);
		animation.start();
		return animation;
	}

	/** The frame index after each of the updates. */
	private static String run(SpriteAnimation animation, int updates) {
		StringBuilder indexes = new StringBuilder();
		for (int i = 0; i < updates; i++) {
			animation.update(10);
			indexes.append(animation.currentSpriteIndex());
		}
		return indexes.toString();
	}

	@Test
	public void singleStopsOnItsLastFrameAndCyclicWraps() {
		SpriteAnimation single = started(Type.SINGLE, 0, 0);
		assertEquals("1222", run(single, 4));
		assertTrue(single.isStopped());

		assertEquals("12012", run(started(Type.CYCLIC, 0, 0), 5));
	}

	@Test
	public void cyclicBackTurnsAtBothEnds() {
		SpriteAnimation animation = started(Type.CYCLIC_BACK, 0, 0);
		// Each end frame shows for two updates, 2,2 and then 0,0, before the direction turns.
		assertEquals("12210012", run(animation, 8));
		assertTrue(animation.isAnimating());
	}

	@Test
	public void cyclicBackWithStopEndsItsBackPassAfterStop() {
		SpriteAnimation animation = started(Type.CYCLIC_BACK_WITH_STOP, 0, 0);
		assertEquals("1221001", run(animation, 7));
		animation.stop();
		// stop lets the animation go on: forward to 2, back to 0 shown twice, and only then is it
		// stopped.
		assertTrue(animation.isAnimating());
		assertEquals("22100", run(animation, 5));
		assertTrue(animation.isStopped());
	}

	@Test
	public void singleBackTypesCallTheirListenerAtFrameZero() {
		SpriteAnimation back = started(Type.SINGLE_BACK, 0, 0);
		assertEquals("12210", run(back, 5));
		// Reaching frame 0 does not fire the callback; it fires on the next update that holds 0.
		assertEquals("", stopped);
		assertEquals("0", run(back, 1));
		assertEquals("back", stopped);
		assertTrue(back.isStopped());

		stopped = "";
		SpriteAnimation onTrigger = started(Type.SINGLE_BACK_ON_TRIGGER, 0, 0);
		// Holds on the last frame until triggerSingleBack starts the back pass.
		assertEquals("12222", run(onTrigger, 5));
		onTrigger.triggerSingleBack();
		assertEquals("100", run(onTrigger, 3));
		assertEquals("trigger", stopped);
		assertTrue(onTrigger.isStopped());
	}

	@Test
	public void randomWaitTypesHoldAtTheEndBeforeTurning() {
		// a wait of 50 ms: one update marks it, six more pass it
		SpriteAnimation single = started(Type.SINGLE_BACK_WITH_RANDOM_WAIT, 50, 51);
		assertEquals("1222222221", run(single, 10));
		assertEquals("00", run(single, 2));
		assertEquals("back", stopped);
		assertTrue(single.isStopped());

		SpriteAnimation cyclic = started(Type.CYCLIC_BACK_WITH_RANDOM_WAIT, 50, 51);
		// The cyclic type waits at frame 0 as well, showing each end frame for eight updates.
		assertEquals("1222222221" + "00000000" + "1", run(cyclic, 19));
		assertTrue(cyclic.isAnimating());
	}

	@Test
	public void randomWaitIsFromMinToBelowMaxAndZeroWhenMaxIsNotAboveMin() {
		SpriteAnimation animation = started(Type.SINGLE_BACK_WITH_RANDOM_WAIT, 500, 1500);
		for (int i = 0; i < 100; i++) {
			// Waits fall from min up to below max, so with 50 and 51 above the wait is exactly 50.
			int wait = animation.resetRandomWait();
			assertTrue(wait >= 500 && wait < 1500);
			wait = animation.resetRandomWait(200, 300);
			assertTrue(wait >= 200 && wait < 300);
		}
		// When max is not above min the wait is 0, for both overloads.
		assertEquals(0, animation.resetRandomWait(300, 300));
		assertEquals(0, started(Type.SINGLE, 500, 400).resetRandomWait());
	}
}
