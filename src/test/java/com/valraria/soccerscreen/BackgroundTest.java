/*
 * Checks the background chooser screen. It offers twelve backgrounds valued "1" to "12" and saves
 * the choice to backgroundsharedprefs under listPref. Only then does it show the summary that
 * points to the wallpaper step.
 */
package com.valraria.soccerscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import android.content.Context;
import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	@SuppressWarnings("deprecation")
	@Test
	public void choosingBackgroundStoresItAndPointsToWallpaper() {
		Background background = Robolectric.buildActivity(Background.class).setup().get();
		ListPreference list = (ListPreference) background.findPreference("listPref");
		assertEquals(12, list.getEntries().length);
		assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"),
				Arrays.asList(list.getEntryValues()));

		// Writing an unrelated key must leave the summary unset, so the screen reacts to listPref
		// alone and not to every change in the file.
		list.getSharedPreferences().edit().putString("other", "x").commit();
		// Lets whatever the change queued on the main looper run before the asserts.
		ShadowLooper.idleMainLooper();
		assertNull(list.getSummary());

		list.setValue("3");
		ShadowLooper.idleMainLooper();
		Context app = RuntimeEnvironment.getApplication();
		assertEquals("3", app.getSharedPreferences("backgroundsharedprefs", 0).getString("listPref", null));
		assertEquals("Next step is set wallpaper", list.getSummary());
	}
}
