/*
 * Opens a store listing from the splash screen when a network is available, and otherwise shows a
 * short toast.
 */
package zallavel.livewallpaper.myname;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class ChristmasAppClickListener implements android.view.View.OnClickListener {
	final SplashActivity activity;

	ChristmasAppClickListener(SplashActivity splashactivity)
	{
		
		this.activity = splashactivity;
	}

	@Override
	public void onClick(View view)
	{
		// isNetworkConnected chooses between launching the market details URI and the toast, so an
		// offline tap never starts the intent.
		if(this.activity.isNetworkConnected())
			this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.countdown.christmas")));
		else
			Toast.makeText(this.activity.getApplicationContext(), "Network not available.", Toast.LENGTH_SHORT).show();
	}
}
