/*
 * Stand-in for Google's ad library (com.google.android.gms.ads), which no registry here serves.
 * An ad request carries nothing: the stand-in fetches no ads.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
