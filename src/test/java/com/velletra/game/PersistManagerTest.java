/*
 * Round-trips a map of mixed values through PersistManager under a name, using the Robolectric
 * application context.
 */
package com.velletra.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PersistManagerTest {
	@Test
	public void givesBackTheSavedMapAndNullForANameNeverSaved() {
		Context context = RuntimeEnvironment.getApplication();
		// Nothing has been saved under this name yet, so loading gives null.
		assertNull(PersistManager.loadParams(context, "scores"));

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("locked", true);
		params.put("level", 3);
		params.put("time", 12345678901L);
		params.put("rate", 0.5f);
		params.put("name", "player");
		PersistManager.saveParams(context, "scores", params);

		// Map equality compares each value with equals, so the Integer, Long and Float must come
		// back as the same boxed types; 12345678901 does not fit in an int.
		assertEquals(params, PersistManager.loadParams(context, "scores"));
		assertNull(PersistManager.loadParams(context, "other"));
	}
}
