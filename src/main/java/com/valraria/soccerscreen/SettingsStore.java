/*
 * Lazily created single instance that reads the sound and vibration switches from
 * "soccerscreensharedprefs". The first caller's context opens the file, and contexts passed by
 * later callers are ignored.
 */
package com.valraria.soccerscreen;

import android.content.Context;
import android.content.SharedPreferences;

 // 振動・音声オンオフ設定を読み込む
public final class SettingsStore {
	private SharedPreferences prefs;

	public static final SettingsStore getInstance(final Context context) {

		if (SettingsStore.instance == null)
			SettingsStore.instance = new SettingsStore(context);
		return SettingsStore.instance;
	}

	private SettingsStore(final Context context) {
		prefs = context.getSharedPreferences("soccerscreensharedprefs",
				Context.MODE_PRIVATE);

		final SharedPreferences.Editor editor = prefs.edit();
		// Defaults of true are written only for missing keys, so saved choices are kept. Once this
		// has run, the getters' false fallback is reached only if a key is deleted.
		if (!prefs.contains("pref_sound"))
			editor.putBoolean("pref_sound", true);

		if (!prefs.contains("pref_vibrate"))
			editor.putBoolean("pref_vibrate", true);
		editor.commit();
	}

	public final boolean isVibrateEnabled() {
		return prefs.getBoolean("pref_vibrate", false);
	}

	public final boolean isSoundEnabled() {
		return prefs.getBoolean("pref_sound", false);
	}

	private static SettingsStore instance;
}
