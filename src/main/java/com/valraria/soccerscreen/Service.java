/*
 * Live wallpaper service that builds a new SoccerRenderer for each engine and tells it whether the
 * device's natural orientation is landscape. The returned engine gets the
 * "soccerscreensharedprefs" file, the same one SettingsStore reads.
 */
package com.valraria.soccerscreen;

import android.content.Context;
import android.content.res.Configuration;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.WindowManager;

import rajawali.wallpaper.Wallpaper;

/**
 * 背景画像をセットする
 */
public class Service extends Wallpaper {

	@Override
	public WallpaperService.Engine onCreateEngine() {

		// 描画するインスタンス
		renderer = new SoccerRenderer(this);

		// 現在のトランスフォーム
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Configuration c = getResources().getConfiguration();
		int orientation = c.orientation;
		int rotation = wm.getDefaultDisplay().getRotation();
		// The natural orientation counts as landscape when the screen reports landscape at
		// rotation 0 or 180, or portrait at 90 or 270. For example, landscape reported at rotation
		// 0 sets swapAxes, so onSensorChanged swaps the accelerometer axes.
		boolean naturalLandscape = ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && orientation == Configuration.ORIENTATION_LANDSCAPE);
		naturalLandscape |= ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && orientation == Configuration.ORIENTATION_PORTRAIT);
		if (naturalLandscape)
			renderer.swapAxes = true;
		else
			renderer.swapAxes = false;

		return new rajawali.wallpaper.b(this, getSharedPreferences(
				"soccerscreensharedprefs", MODE_PRIVATE),
				getBaseContext(), renderer);
	}

	private SoccerRenderer renderer;
}
