/*
 * Checks what GameManager sets up when MainActivity starts: no screen for ADS and END, and the
 * ending locks saved in preferences.
 */
package com.cynetec.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velletra.game.PersistManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {
	/**
	 * setup runs onCreate, which builds the GameManager, so each test begins with it made.
	 */
	private final MainActivity activity =
			Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void makesNoScreenForAdsAndEnd() {
		assertNull(activity.manager.getScreen(GameManager.ADS));
		assertNull(activity.manager.getScreen(GameManager.END));
	}

	@Test
	public void storesTheEndingLocksOnceAndKeepsThemAsSaved() {
		Map<String, Object> locks = PersistManager.loadParams(activity, "ending_locks");
		Map<String, Object> expected = new HashMap<String, Object>();
		for (String key : new String[] { "0", "1", "2", "3" }) {
			expected.put(key, false);
		}
		// The first start saves four endings, keys 0 to 3, all false.
		assertEquals(expected, locks);

		locks.put("2", true);
		PersistManager.saveParams(activity, "ending_locks", locks);
		// A second manager, here with a 320 by 470 display, leaves the saved locks as they were,
		// so the ending set to true stays true.
		new GameManager(activity.getResources(), activity, activity.gameView, 320, 470);
		assertEquals(locks, PersistManager.loadParams(activity, "ending_locks"));
	}
}
