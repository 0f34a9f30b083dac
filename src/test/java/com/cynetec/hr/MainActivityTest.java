/*
 * Checks that the first screen loads through GameView's loop while the progress screen stands by.
 */
package com.cynetec.hr;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velletra.game.GameView;
import com.velletra.game.ProgressScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric, the host here.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startsWithTheProgressScreenThenShowsTheSplashScreen() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GameView gameView = activity.gameView;
		// Before the surface exists no screen is current: the splash waits as next, and the
		// progress screen is set.
		assertNull(gameView.getCurrentScreen());
		assertTrue(gameView.getProgressScreen() instanceof ProgressScreen);
		assertTrue(gameView.getNextScreen() instanceof SplashScreen);

		// the host's part that Robolectric leaves out: the surface is there, the loop starts
		gameView.surfaceCreated(gameView.getHolder());
		// Polls up to 500 times at 10 ms each, five seconds in all, for the loop to load the
		// splash.
		for (int i = 0; i < 500 && gameView.getCurrentScreen() == null; i++) {
			Thread.sleep(10);
		}
		// The loop is stopped before the asserts so that nothing else changes the current screen.
		gameView.surfaceDestroyed(gameView.getHolder());
		assertTrue(gameView.getCurrentScreen() instanceof SplashScreen);
		assertTrue(gameView.getCurrentScreen().isReady());
	}
}
