/*
 * Drives MainActivity and its SoccerRenderer under Robolectric, with the test thread acting as the
 * GL thread and calling the renderer's surface and frame callbacks by hand. Each test resets the
 * host, builds the activity and sizes the surface. It then feeds touches, accelerometer readings
 * or back-menu choices. Finally it reads the ball's horizontal e() and vertical d(), or the
 * shadows of the sound pool, vibrator, toast and started activities.
 */
package com.valraria.soccerscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.db;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private Context app;
	private MainActivity activity;
	private SoccerRenderer renderer;

	@Before
	public void setUp() {
		Host.reset();
		app = RuntimeEnvironment.getApplication();
	}

	private void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		renderer = ReflectionHelpers.getField(activity, "renderer");
	}

	// The GL thread's part: the surface created and sized
	private void surface(int width, int height) {
		// ec.onSurfaceCreated empties the scene and calls a() again, so tests call surface a
		// second time to start over after changing the tilt or the axes.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, width, height);
	}

	/**
	 * Returns the renderer's ball field after the frames, so callers read its position as it
	 * stands then.
	 */
	private rajawali.b frames(int count) {
		for (int i = 0; i < count; i++)
			renderer.onDrawFrame(null);
		return ReflectionHelpers.getField(renderer, "ball");
	}

	private void tilt(float... values) {
		SensorManager sensors = app.getSystemService(SensorManager.class);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(values).build());
	}

	private void choose(int item) {
		activity.onBackPressed();
		// Back opens the app's menu, whose items are 0 rate, 1 background, 2 set wallpaper and 3
		// exit, as the tests below show.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void startResetsBackgroundShowsSurfaceAndLoadsHitSound() {
		app.getSharedPreferences("backgroundsharedprefs", 0).edit().putString("listPref", "5").commit();
		start();
		assertEquals("0", app.getSharedPreferences("backgroundsharedprefs", 0).getString("listPref", null));
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof GLSurfaceView);
		assertFalse(MainActivity.soundLoaded);
		shadowOf(MainActivity.soundPool).notifyResourceLoaded(R.raw.hit, true);
		assertTrue(MainActivity.soundLoaded);
	}

	@Test
	public void flickMovesBallAgainstSwipeInPortrait() {
		start();
		surface(320, 470);
		Host.flick(activity::onTouchEvent, 50, 0);
		rajawali.b ball = frames(5);
		// A 50-pixel swipe to the right in portrait moves the ball left, against the swipe, and
		// leaves its vertical coordinate at exactly zero.
		assertTrue(ball.e() < -0.05f);
		assertEquals(0f, ball.d(), 0f);

		// A new touch after the lift starts from zero, not from the last swipe
		float x = ball.e();
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 235, 0));
		assertEquals(x, frames(5).e(), 0f);
	}

	@Test
	public void flickInLandscapeMapsSwipeByFlip() {
		start();
		surface(470, 320);
		// On a 470 x 320 surface, which is landscape, the same swipe moves the ball along d()
		// instead of e().
		Host.flick(activity::onTouchEvent, 50, 0);
		rajawali.b ball = frames(5);
		assertTrue(ball.d() > 0.05f);
		assertEquals(0f, ball.e(), 0f);

		// Gravity of 5 along +x, with the device nearly flat, flips the landscape mapping, so the
		// same swipe now gives a negative d().
		tilt(5, 0, 9.8f);
		surface(470, 320);
		Host.flick(activity::onTouchEvent, 50, 0);
		assertTrue(frames(5).d() < -0.05f);
	}

	@Test
	public void ballAtEdgeVibratesPlaysHitAndTurnsBack() {
		start();
		shadowOf(MainActivity.soundPool).notifyResourceLoaded(R.raw.hit, true);
		surface(320, 470);
		Host.flick(activity::onTouchEvent, 50, 0);
		frames(60);
		// 60 frames carry the swiped ball to an edge, where the device vibrates for 20 ms and
		// plays the hit sound.
		assertEquals(20, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
		assertTrue(shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.hit));
		// A value above -0.7 after 200 more frames means the ball left the edge instead of staying
		// on it.
		assertTrue(frames(200).e() > -0.7f);
	}

	@Test
	public void edgeIsSilentWithSwitchesOffOrSoundNotLoaded() {
		app.getSharedPreferences("soccerscreensharedprefs", 0).edit()
				.putBoolean("pref_vibrate", false).putBoolean("pref_sound", false).commit();
		start();
		shadowOf(MainActivity.soundPool).notifyResourceLoaded(R.raw.hit, true);
		surface(320, 470);
		Host.flick(activity::onTouchEvent, 50, 0);
		frames(60);
		assertEquals(0, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
		assertFalse(shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.hit));

		app.getSharedPreferences("soccerscreensharedprefs", 0).edit().putBoolean("pref_sound", true).commit();
		MainActivity.soundLoaded = false;
		// a(true), the call RajawaliActivity.onResume makes, takes up the sound switch that is now
		// on; the hit must still stay silent because the sound is marked unloaded.
		renderer.a(true);
		Host.flick(activity::onTouchEvent, 50, 0);
		frames(60);
		assertFalse(shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.hit));
	}

	@Test
	public void tiltRollsBall() {
		start();
		surface(320, 470);
		tilt(10, -10, 0);
		rajawali.b ball = frames(20);
		assertTrue(ball.e() > 0.05f);
		assertTrue(ball.d() > 0.05f);
	}

	@Test
	public void tiltDropsReadingsBeyondTenAndSwapsAxes() {
		start();
		surface(320, 470);
		// 11 lies past the accepted range of 10, so the reading is dropped and the ball stays
		// exactly at 0.
		tilt(11, 0, 0);
		assertEquals(0f, frames(20).e(), 0f);

		// With swapAxes set, a y reading drives the horizontal coordinate instead of x.
		renderer.swapAxes = true;
		surface(320, 470);
		tilt(0, 10, 0);
		assertTrue(frames(20).e() > 0.05f);
	}

	@Test
	public void surfaceSizePicksOrientation() {
		start();
		surface(470, 320);
		rajawali.b root = ReflectionHelpers.getField(renderer, "rootObject");
		// y is ec's db field, which the renderer uses as its camera.
		db camera = ReflectionHelpers.getField(renderer, "y");
		// Landscape turns the root 90 degrees; the +x tilt below turns it to -90, and a portrait
		// size brings it back to 0 with the camera moved.
		assertEquals(90f, root.rotation, 0f);
		assertEquals(2f, camera.x, 0f);
		assertEquals(0.06f, camera.lookAt[1], 0f);

		tilt(5, 0, 9.8f);
		renderer.onSurfaceChanged(null, 470, 320);
		assertEquals(-90f, root.rotation, 0f);

		renderer.onSurfaceChanged(null, 320, 470);
		assertEquals(0f, root.rotation, 0f);
		assertEquals(3f, camera.x, 0f);
		assertEquals(-0.19f, camera.y, 0f);
	}

	@Test
	public void rateOpensMarketOrToastsWithoutOne() {
		start();
		// No app resolves the market intent yet, so rating only shows a toast and starts nothing.
		choose(0);
		assertEquals("Could not open Android market, please install the market app",
				ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		Intent market = new Intent(Intent.ACTION_VIEW,
				android.net.Uri.parse("market://details?id=com.valraria.soccerscreen"));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store";
		store.activityInfo.name = "Store";
		// Once a store resolves that intent, rating launches it for the app's own package id.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
		choose(0);
		assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void menuSelectsBackgroundThenSetsWallpaper() {
		start();
		choose(1);
		assertEquals(Background.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Picking a background keeps the activity open; setting the wallpaper opens the system's
		// live-wallpaper chooser set to Service, then finishes the activity.
		assertFalse(activity.isFinishing());

		choose(2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
		assertEquals(new ComponentName(app, Service.class), intent.getParcelableExtra(
				"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuExitFinishes() {
		start();
		choose(3);
		assertTrue(activity.isFinishing());
	}
}
