/*
 * Stand-in for Google's ad library (com.google.android.gms.ads), which no registry here serves.
 * The ad events that an ad reports to the app; each does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
