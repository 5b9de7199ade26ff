/*
 * Makes the settings screen's ad view visible once an ad loads; a failed load leaves its
 * visibility unchanged.
 */
package zallavel.livewallpaper.myname;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class SettingsAdListener extends AdListener {
	final ZallaVelSettings settings;

	SettingsAdListener(ZallaVelSettings settings)
	{
		super();
		this.settings = settings;
	}

	@Override
	public void onAdLoaded()
	{
		super.onAdLoaded();
		this.settings.adView.setVisibility(View.VISIBLE);
	}
}
