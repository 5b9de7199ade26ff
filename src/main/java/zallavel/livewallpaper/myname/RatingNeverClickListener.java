/*
 * Handles the rating dialog's never option. It records the choice in SplashActivity's shared
 * preferences and closes the splash screen.
 */
package zallavel.livewallpaper.myname;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class RatingNeverClickListener implements android.view.View.OnClickListener {
	final SplashActivity activity;
	private final Dialog dialog;

	RatingNeverClickListener(SplashActivity splashactivity, Dialog dialog1)
	{
		
		this.activity = splashactivity;
		
		dialog = dialog1;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
		SharedPreferences.Editor editor = this.activity.getSharedPreferences(SplashActivity.prefsName, Context.MODE_PRIVATE).edit();
		editor.putString("rating", "Never");
		// commit writes synchronously, so the "rating" = "Never" entry is stored before finish
		// runs.
		editor.commit();
		this.activity.finish();
	}
}
