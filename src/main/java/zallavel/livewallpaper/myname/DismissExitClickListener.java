/*
 * Closes the splash screen's dialog and then finishes the splash activity, so one tap leaves both.
 */
package zallavel.livewallpaper.myname;

import android.app.Dialog;
import android.view.View;

class DismissExitClickListener implements android.view.View.OnClickListener {
	final SplashActivity activity;
	private final Dialog dialog;

	DismissExitClickListener(SplashActivity splashactivity, Dialog dialog1)
	{
		
		this.activity = splashactivity;
		
		dialog = dialog1;
	}

	@Override
	public void onClick(View view)
	{
		// The dialog is dismissed before the activity that owns it is finished.
		dialog.dismiss();
		this.activity.finish();
	}
}
