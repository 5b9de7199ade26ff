/*
 * Opens a store listing from the splash rating dialog, then dismisses the dialog and finishes the
 * splash activity.
 */
package zallavel.livewallpaper.myname;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateNowClickListener implements android.view.View.OnClickListener {
	final SplashActivity activity;
	private final Dialog dialog;

	RateNowClickListener(SplashActivity splashactivity, Dialog dialog1)
	{
		
		this.activity = splashactivity;
		
		dialog = dialog1;
	}

	@Override
	public void onClick(View view)
	{
		// Unlike the other store links here, this starts the intent without calling
		// isNetworkConnected.
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.livewallpaper.myname")));
		dialog.dismiss();
		this.activity.finish();
	}
}
