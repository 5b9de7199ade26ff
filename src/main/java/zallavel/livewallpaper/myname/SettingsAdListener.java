package zallavel.livewallpaper.myname;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps the settings banner hidden until an ad has actually loaded.
 */
class SettingsAdListener extends AdListener {
	final ZallaVelSettings settings;

	SettingsAdListener(ZallaVelSettings shubhmobisettings)
	{
		super();
		this.settings = shubhmobisettings;
	}

	@Override
	public void onAdLoaded()
	{
		super.onAdLoaded();
		// 0 is View.VISIBLE.
		this.settings.adView.setVisibility(0);
	}
}
