/*
 * Sends the user to the system live wallpaper chooser and uses a long toast to remind them which
 * entry to pick.
 */
package zallavel.livewallpaper.myname;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class LiveWallpaperClickListener implements android.view.View.OnClickListener {
	final SplashActivity activity;

	LiveWallpaperClickListener(SplashActivity splashactivity)
	{
		
		this.activity = splashactivity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent;
		intent = new Intent();
		// The LIVE_WALLPAPER_CHOOSER action opens the platform's list of installed live wallpapers
		// rather than one particular wallpaper.
		intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
		this.activity.startActivity(intent);
		// The hint is shown after the chooser starts.
		Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.choose_mynamelwp), Toast.LENGTH_LONG).show();
	}
}
