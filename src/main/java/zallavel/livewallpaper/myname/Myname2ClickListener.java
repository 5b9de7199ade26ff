/*
 * Opens another store listing from the splash screen when a network is available, and otherwise
 * only shows a short toast.
 */
package zallavel.livewallpaper.myname;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class Myname2ClickListener implements android.view.View.OnClickListener {
	final SplashActivity activity;

	Myname2ClickListener(SplashActivity splashactivity)
	{
		
		this.activity = splashactivity;
	}

	@Override
	public void onClick(View view)
	{
		// Because the check comes first, no market intent is started while offline.
		if(this.activity.isNetworkConnected())
			this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.livewallpaper.myname2")));
		else
			Toast.makeText(this.activity.getApplicationContext(), "Network not available.", Toast.LENGTH_SHORT).show();
	}
}
