/*
 * Handles the Back-menu choice by its index. It opens the store listing if some app can handle it,
 * starts the Background settings screen, sends the user to the live wallpaper picker, or closes
 * the activity. Indexes outside 0 to 3 do nothing.
 */
package com.valraria.soccerscreen;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

//メニュークリック
final class MenuClickListener implements  DialogInterface.OnClickListener {
	
	MenuClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Rate the app
		if (which == 0) {

			final Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.valraria.soccerscreen"));

			// If we have access to the Android market, go to the app's listing
			// page
			if (activity.getPackageManager()
					.queryIntentActivities(intent, 0).size() > 0) {
				activity.startActivity(intent);
			} else {
				Toast.makeText(
						activity.getApplicationContext(),
						"Could not open Android market, please install the market app",
						Toast.LENGTH_LONG).show();
			}
		}
		// Select Background
		if (which == 1) {

			final Intent backgroundIntent = new Intent(activity,
					Background.class);
			activity.startActivity(backgroundIntent);
		}
		// Wallpaper
		if (which == 2) {
			final Intent intent = new Intent();
			// On API 16 and later the component extra opens this app's Service in the preview
			// directly; older versions only get the general live wallpaper chooser.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
				intent.putExtra(
						"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
						new ComponentName(Service.class.getPackage()
								.getName(), Service.class
								.getCanonicalName()));
			} else
				intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			activity.startActivity(intent);
			activity.finish();
		}
		// Exit
		if (which == 3) {
			activity.finish();
		}
	}
	
	final MainActivity activity;
}
