/*
 * Puts the device and the user into a known state for the tests. reset clears the static sound and
 * settings state an earlier test left behind and adds an accelerometer. flick feeds a synthetic
 * swipe to any touch handler. wallpaper brings a live wallpaper engine up through the lifecycle
 * calls a host makes. Tests call reset first, so state from one test does not leak into the next.
 */
package com.valraria.soccerscreen;

import java.util.function.Consumer;

import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for the tests and Start: a device with an accelerometer, the user's
 * swipe, and the wallpaper's surface shown.
 */
final class Host {

	// A fresh device: the statics of the last run cleared, an accelerometer present
	static void reset() {
		MainActivity.soundLoaded = false;
		MainActivity.soundPool = null;
		MainActivity.soundId = 0;
		// The cached instance is cleared by reflection so that settings written by one test do not
		// carry over to the next.
		ReflectionHelpers.setStaticField(SettingsStore.class, "instance", null);
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	// A swipe of dx, dy pixels every 10 ms: down, three moves, up
	static void flick(Consumer<MotionEvent> to, float dx, float dy) {
		long start = SystemClock.uptimeMillis();
		// The swipe starts at the middle of a 320 x 470 surface; with dx 50, the three moves reach
		// x 210, 260 and 310, and the lift comes at 40 ms.
		float x = 160, y = 235;
		to.accept(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 3; i++)
			to.accept(MotionEvent.obtain(start, start + 10 * i, MotionEvent.ACTION_MOVE,
					x += dx, y += dy, 0));
		to.accept(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, x, y, 0));
	}

	// The live wallpaper started, its surface created and sized, and shown
	static WallpaperService.Engine wallpaper(int width, int height) {
		WallpaperService.Engine engine = Robolectric.setupService(Service.class).onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		// The calls come in a host's order: create, surface created, sized, then shown, so the
		// scene exists and has its size before anything draws.
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
		return engine;
	}
}
