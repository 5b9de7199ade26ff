/*
 * Opens the MyPhoto screen from the settings screen when its preference is tapped, returning false
 * so the click is not reported as handled.
 */
package zallavel.livewallpaper.myname;

import android.content.Intent;
import android.preference.Preference;

class MyPhotoClickListener implements Preference.OnPreferenceClickListener {
	final ZallaVelSettings settings;

	MyPhotoClickListener(ZallaVelSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(settings, MyPhoto.class);
		settings.startActivity(intent);

		return false;
	}

}
