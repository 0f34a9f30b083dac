/*
 * Checks the countdown's digits, its result and its blinking by moving SystemClock on and feeding
 * updates.
 */
package com.cynetec.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The countdown reads System.currentTimeMillis: instrumented, that is SystemClock's time, which
 * SystemClock.sleep moves on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.cynetec.hr")
public class CountDownDigitsTest {
	private CountDownDigits countDown;

	@Before
	public void setUp() {
		countDown = new CountDownDigits(null, RuntimeEnvironment.getApplication().getResources());
		countDown.init();
		countDown.reset();
		countDown.setCount(true);
	}

	/**
	 * Draws at x 50 and returns the bitmaps in the order they were drawn, big digit first.
	 */
	private List<Bitmap> drawn() {
		RecordingCanvas canvas = new RecordingCanvas();
		countDown.draw(canvas, 50, 0);
		return canvas.bitmaps;
	}

	private List<Bitmap> digits(int big, int small) {
		return Arrays.asList(countDown.getDigits()[big], countDown.getDigits()[small]);
	}

	@Test
	public void showsTheSecondsLeftAndGivesTheSecondsUsed() {
		// 17.3 s used of the sixty leaves 42.7 s, which is shown as 4 and 2, while the result is
		// the 17 whole seconds used.
		SystemClock.sleep(17300);
		countDown.update(100);
		// not sampled before 300 ms of updates
		assertEquals(digits(0, 0), drawn());
		countDown.update(201);
		assertEquals(digits(4, 2), drawn());
		assertEquals(17, countDown.getResult());

		// stopped, time passes and nothing changes
		countDown.setCount(false);
		SystemClock.sleep(5000);
		countDown.update(301);
		assertEquals(digits(4, 2), drawn());
		assertEquals(17, countDown.getResult());
	}

	@Test
	public void blinksOnlyUnderTenSeconds() {
		// 49 s used leaves 11, which is shown steadily; at 51 s, 9 are left, and under ten the
		// digits blink, so one update draws nothing and the next draws 0 and 9.
		SystemClock.sleep(49000);
		countDown.update(501);
		assertEquals(digits(1, 1), drawn());

		SystemClock.sleep(2000);
		countDown.update(501);
		assertTrue(drawn().isEmpty());
		countDown.update(501);
		assertEquals(digits(0, 9), drawn());
	}
}
