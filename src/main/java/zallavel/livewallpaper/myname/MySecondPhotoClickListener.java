/*
 * Opens the MySecondPhoto screen from the settings screen when its preference is tapped, returning
 * false so the click is not reported as handled.
 */
package zallavel.livewallpaper.myname;

import android.content.Intent;
import android.preference.Preference;

class MySecondPhotoClickListener implements Preference.OnPreferenceClickListener {
	final ZallaVelSettings settings;

	MySecondPhotoClickListener(ZallaVelSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(settings, MySecondPhoto.class);
		settings.startActivity(intent);

		return false;
	}

}
