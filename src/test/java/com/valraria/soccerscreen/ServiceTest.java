/*
 * Drives the live wallpaper built by Host.wallpaper, whose frames run only while the main looper
 * is idled, so each test idles it for a second to let the ball move. Tests read the engine's
 * renderer and its scene by reflection. They check the chosen background sprite, the axis swap on
 * naturally landscape displays, and how visibility registers the accelerometer and picks up the
 * vibrate switch again.
 */
package com.valraria.soccerscreen;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.dy;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
	private Context app;

	@Before
	public void setUp() {
		Host.reset();
		app = RuntimeEnvironment.getApplication();
	}

	private SoccerRenderer renderer(WallpaperService.Engine engine) {
		return ReflectionHelpers.getField(engine, "renderer");
	}

	private List<rajawali.b> scene(WallpaperService.Engine engine) {
		rajawali.b scene = ReflectionHelpers.getField(renderer(engine), "scene");
		return scene.children;
	}

	@Test
	public void wallpaperShowsChosenBackgroundAndBallVibratesAtEdge() {
		app.getSharedPreferences("backgroundsharedprefs", 0).edit().putString("listPref", "3").commit();
		WallpaperService.Engine engine = Host.wallpaper(320, 470);
		// The background sprite is the scene's first child; a stored "3" must load beach2.
		rajawali.b sprite = scene(engine).get(0);
		assertTrue(sprite instanceof dy);
		assertEquals(R.drawable.beach2, shadowOf(sprite.texture.bitmap).getCreatedFromResId());
		assertFalse(renderer(engine).swapAxes);

		Host.flick(engine::onTouchEvent, 50, 0);
		// One second of main-looper time is about 62 frames of 16 ms, enough for the 50-pixel
		// flick to reach an edge.
		ShadowLooper.idleMainLooper(1, SECONDS);
		assertEquals(20, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
	}

	@Test
	public void noBackgroundSpriteForZero() {
		app.getSharedPreferences("backgroundsharedprefs", 0).edit().putString("listPref", "0").commit();
		List<rajawali.b> scene = scene(Host.wallpaper(320, 470));
		// "0" means no background, so the scene's only child is something other than a plane
		// sprite.
		assertEquals(1, scene.size());
		assertFalse(scene.get(0) instanceof dy);
	}

	@Test
	public void naturallyLandscapeDeviceSwapsAxes() {
		// A display whose default rotation is 90 degrees counts as naturally landscape, and that
		// sets swapAxes.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		assertTrue(renderer(Host.wallpaper(470, 320)).swapAxes);
	}

	@Test
	public void visibilityRereadsSwitchesAndHoldsAccelerometer() {
		WallpaperService.Engine engine = Host.wallpaper(320, 470);
		SensorManager sensors = app.getSystemService(SensorManager.class);
		assertTrue(shadowOf(sensors).hasListener(renderer(engine)));

		// The switch changes while the wallpaper is visible; hiding and showing it again is what
		// brings the change into effect, as the silent flick below shows.
		app.getSharedPreferences("soccerscreensharedprefs", 0).edit().putBoolean("pref_vibrate", false).commit();
		engine.onVisibilityChanged(false);
		assertFalse(shadowOf(sensors).hasListener(renderer(engine)));

		engine.onVisibilityChanged(true);
		assertTrue(shadowOf(sensors).hasListener(renderer(engine)));
		Host.flick(engine::onTouchEvent, 50, 0);
		ShadowLooper.idleMainLooper(1, SECONDS);
		assertEquals(0, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
	}
}
