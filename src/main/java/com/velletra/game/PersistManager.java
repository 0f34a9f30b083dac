package com.velletra.game;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps maps of Boolean, number and String values by name in one SharedPreferences file. A map's
 * keys are stored as a string set under its name, each value under name.key.
 */
public class PersistManager {
	public static final String PREFERENCES_FILE_NAME = "game_preferences";

	/**
	 * @return the map last saved under name, or null when none was saved
	 */
	public static Map<String, Object> loadParams(Context context, String name) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME,
				Context.MODE_PRIVATE);
		Set<String> keys = preferences.getStringSet(name, null);
		if (keys == null) {
			return null;
		}
		Map<String, ?> stored = preferences.getAll();
		Map<String, Object> params = new HashMap<String, Object>();
		for (String key : keys) {
			params.put(key, stored.get(name + "." + key));
		}
		return params;
	}

	/**
	 * Integer, Long and Boolean values keep their types, other numbers are stored as Float and
	 * anything else as its String.
	 */
	public static void saveParams(Context context, String name, Map<String, Object> params) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_FILE_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putStringSet(name, new HashSet<String>(params.keySet()));
		for (Map.Entry<String, Object> param : params.entrySet()) {
			String key = name + "." + param.getKey();
			Object value = param.getValue();
			if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else if (value instanceof Number) {
				editor.putFloat(key, ((Number) value).floatValue());
			} else {
				editor.putString(key, String.valueOf(value));
			}
		}
		editor.apply();
	}
}
