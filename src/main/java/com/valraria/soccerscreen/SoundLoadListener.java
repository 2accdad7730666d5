/*
 * Sets MainActivity.soundLoaded on any completed load, ignoring the sample id and status passed
 * in.
 */
package com.valraria.soccerscreen;

import android.media.SoundPool;

/**
 * サウンドのロードリスナ
 */
final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
	SoundLoadListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadComplete(SoundPool soundPool, int sampleId,
			int status) {
		MainActivity.soundLoaded = true;
	}

	final MainActivity activity;
}
