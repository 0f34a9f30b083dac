/*
 * Pins the level settings in the order that values returns them.
 */
package com.cynetec.hr;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class DifficultyHelperTest {
	private static int[] values(int level) {
		return new int[] { DifficultyHelper.getInitSleepTime(level),
				DifficultyHelper.getAlertAnimationInterval(level),
				DifficultyHelper.getAlertRandomMinTime(level),
				DifficultyHelper.getAlertRandomMaxTime(level),
				DifficultyHelper.getIdleRandomMinTime(level),
				DifficultyHelper.getIdleRandomMaxTime(level),
				DifficultyHelper.getPointsToWin(level) };
	}

	@Test
	public void givesTheLevelsValuesAndDefaultsForAnUnknownLevel() {
		// Level 2 has its own numbers; level 9 is not known and gets the defaults, for example 350
		// points to win.
		assertArrayEquals(new int[] { 2500, 42, 820, 1300, 2000, 3500, 210 }, values(2));
		assertArrayEquals(new int[] { 5000, 50, 500, 500, 500, 500, 350 }, values(9));
	}
}
