/*
 * onCreate wires the four buttons and starts loading one interstitial. Its SplashAdListener gets
 * the activity, so it can call showInterstitial. Back reads the "rating" entry from prefsName and,
 * unless that entry is "Never", opens a rating dialog instead of closing.
 */
package zallavel.livewallpaper.myname;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Launcher screen: points to the live wallpaper chooser and to the other apps, shows an
 * interstitial ad, and asks for a rating on back.
 */
public class SplashActivity extends Activity {

	/** The one preferences file shared by every screen and the wallpaper. */
	static String prefsName = "MyNamePrefs";

	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		findViewById(R.id.set_wallpaper).setOnClickListener(new LiveWallpaperClickListener(this));
		findViewById(R.id.more_myname2).setOnClickListener(new Myname2ClickListener(this));
		findViewById(R.id.more_christmas).setOnClickListener(new ChristmasAppClickListener(this));
		findViewById(R.id.more_newyear).setOnClickListener(new NewYearAppClickListener(this));

		interstitial = new InterstitialAd(this);
		interstitial.setAdListener(new SplashAdListener(this));
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	void showInterstitial() {
		// Nothing happens while the ad is still loading or after a failed load, so this may be
		// called at any time.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	boolean isNetworkConnected() {
		// getActiveNetworkInfo is null when there is no active network, hence the null check
		// before isConnected.
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Asks for a rating until the user has answered "Never"; from then on back just closes.
	 */
	@Override
	public void onBackPressed() {
		// The constant comes first, so the "" default for a missing entry compares without error,
		// and a fresh install always gets the dialog.
		if ("Never".equals(getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString("rating", ""))) {
			super.onBackPressed();
			return;
		}
		Dialog dialog = new Dialog(this);
		dialog.setTitle("Rate this app");
		dialog.setContentView(R.layout.rating);
		dialog.findViewById(R.id.rate_now).setOnClickListener(new RateNowClickListener(this, dialog));
		dialog.findViewById(R.id.rate_never).setOnClickListener(new RatingNeverClickListener(this, dialog));
		// Each listener also gets the dialog, so it can close it; back itself leaves the activity
		// open until a button is tapped.
		dialog.findViewById(R.id.rate_later).setOnClickListener(new DismissExitClickListener(this, dialog));
		dialog.show();
	}
}
