/*
 * Preference screen built from R.xml.background that stores its values in the
 * "backgroundsharedprefs" file, the same file and "listPref" key SoccerRenderer reads. A change
 * listener is registered in onCreate and removed in onDestroy, and it updates the list entry's
 * summary.
 */
package com.valraria.soccerscreen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

/**
 * 背景画像を切り替える
 */
public class Background extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	private ListPreference listPreference;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The file name is set before addPreferencesFromResource so the inflated preferences read
		// and write this file instead of the default one.
		getPreferenceManager().setSharedPreferencesName(
				"backgroundsharedprefs");
		addPreferencesFromResource(R.xml.background);		
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		listPreference = (ListPreference) getPreferenceScreen()
				.findPreference("listPref");		
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (key.equals("listPref")) {
			listPreference.setSummary("Next step is set wallpaper");
		}
	}
}
