/*
 * onCreate points the preference manager at prefsName before inflating the preference XML, hooks
 * six keys to click listeners, and starts a banner ad load. The pause, resume and destroy
 * callbacks pass on to that banner and rely on onCreate having set adView.
 */
package zallavel.livewallpaper.myname;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The wallpaper's settings, opened from the wallpaper chooser. They are stored in prefsName, the
 * file the running wallpaper listens to.
 */
public class ZallaVelSettings extends PreferenceActivity {

	AdView adView;

	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	protected void onPause() {
		adView.pause();
		super.onPause();
	}

	protected void onResume() {
		adView.resume();
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// This call must come before addPreferencesFromResource; preferences inflated earlier
		// would bind to the default file.
		getPreferenceManager().setSharedPreferencesName(SplashActivity.prefsName);
		addPreferencesFromResource(R.xml.preferences);

		// findPreference returns null for a key that is missing from the XML, so each of these
		// keys must exist there.
		findPreference("choose_photo").setOnPreferenceClickListener(new ChoosePhotoClickListener(this));
		findPreference("my_name").setOnPreferenceClickListener(new MyNameClickListener(this));
		findPreference("my_photo").setOnPreferenceClickListener(new MyPhotoClickListener(this));
		findPreference("my_second_photo").setOnPreferenceClickListener(new MySecondPhotoClickListener(this));
		findPreference("text_color").setOnPreferenceClickListener(new TextColorPickClickListener(this));
		findPreference("shadow_color").setOnPreferenceClickListener(new ShadowColorPickClickListener(this));

		// Hidden in the layout until SettingsAdListener reports a loaded ad.
		adView = (AdView) this.findViewById(R.id.adView);
		adView.setAdListener(new SettingsAdListener(this));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
}
