/*
 * Stand-in for Google's ad library (com.google.android.gms.ads), which no registry here serves.
 * A full-screen ad. It fetches nothing: loadAd reports a loaded, empty ad to its listener at once,
 * and show() opens an empty dialog in the ad's place.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Opens an empty Dialog; the real ad shows its own full-screen activity.
	 */
	public void show() {
		new Dialog(context).show();
	}
}
