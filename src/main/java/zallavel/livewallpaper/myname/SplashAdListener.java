/*
 * Shows the splash screen's interstitial as soon as an ad loads; a failed load is ignored, so
 * nothing is shown.
 */
package zallavel.livewallpaper.myname;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
	final SplashActivity activity;

	SplashAdListener(SplashActivity splashactivity)
	{
		super();
		this.activity = splashactivity;
	}

	@Override
	public void onAdFailedToLoad(int i)
	{
	}

	@Override
	public void onAdLoaded()
	{
		this.activity.showInterstitial();
	}
}
