/*
 * Activity that hosts a SoccerRenderer, forwards each touch to it and, on Back, opens a four-item
 * menu handled by MenuClickListener. It also owns the hit sound through static fields. onCreate
 * loads R.raw.hit into a new SoundPool, SoundLoadListener sets soundLoaded, and the renderer plays
 * soundId only once that flag is true.
 */
package com.valraria.soccerscreen;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MotionEvent;

import rajawali.RajawaliActivity;

public class MainActivity extends RajawaliActivity {

	private SoccerRenderer renderer;
	private SharedPreferences prefs;
	public static boolean soundLoaded = false;
	public static SoundPool soundPool;
	public static int soundId;

	@Override
	public void onBackPressed() {

		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("");
		// The item order fixes the index MenuClickListener receives: 0 Rate, 1 Select Background,
		// 2 Set Wallpaper, 3 Exit.
		alert.setItems(new String[] {
				"Rate",
				"Select Background",
				"Set Wallpaper \n(keep device in portrait)", "Exit" },
				new MenuClickListener(this));
		alert.create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 背景のデフォルト設定を保存
		prefs = getSharedPreferences("backgroundsharedprefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Every start writes "0" here, which matches none of the values "1" to "12" that
		// SoccerRenderer.a() checks, so that pass adds no background sprite.
		editor.putString("listPref", "0");
		editor.commit();
		a();
		renderer = new SoccerRenderer(this);
		renderer.a(d);
		super.a(renderer);
		// サウンドの初期化
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Up to 10 hit sounds can overlap, on the same music stream that the volume keys were just
		// set to control. The pool of an earlier instance is released first.
		if (soundPool != null)
			soundPool.release();
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
		soundId = soundPool.load(this, R.raw.hit, 1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		renderer.a(event);
		return super.onTouchEvent(event);
	}
}
