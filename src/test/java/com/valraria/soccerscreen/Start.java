/*
 * Runs the whole app once, the way a user meets it, and prints each step instead of asserting. It
 * prints the activity's content view class, the background value after start, whether the hit
 * sound counts as loaded, and, after one flick on a 320 x 470 wallpaper, the vibration length and
 * whether the hit played. The sound is marked loaded through MainActivity's static pool before the
 * wallpaper starts, and the hit is then checked against that same pool.
 */
package com.valraria.soccerscreen;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Vibrator;
import android.service.wallpaper.WallpaperService;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host, Robolectric: mvn -q test -Dtest=Start. It plays the host's part
 * (the sound loaded, the wallpaper's surface shown, one flick, frames) and prints what a user
 * would notice.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Host.reset();
		Application app = RuntimeEnvironment.getApplication();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("MainActivity is up, showing its "
				+ ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)
						.getClass().getSimpleName());
		System.out.println("background reset to \""
				+ app.getSharedPreferences("backgroundsharedprefs", 0).getString("listPref", null)
				+ "\"");
		shadowOf(MainActivity.soundPool).notifyResourceLoaded(R.raw.hit, true);
		System.out.println("hit sound loaded: " + MainActivity.soundLoaded);

		WallpaperService.Engine engine = Host.wallpaper(320, 470);
		System.out.println("live wallpaper shown; the user flicks the ball");
		Host.flick(engine::onTouchEvent, 50, 0);
		// One second is about 62 frames of 16 ms, enough for the flick to carry the ball to an
		// edge.
		ShadowLooper.idleMainLooper(1, SECONDS);
		System.out.println("the ball reached an edge: vibrated "
				+ shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds()
				+ " ms, hit sound played: "
				+ shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.hit));
	}
}
