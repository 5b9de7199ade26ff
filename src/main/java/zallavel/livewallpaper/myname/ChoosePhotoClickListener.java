/*
 * Opens the ChoosebackPhoto screen from the settings screen when its preference is tapped,
 * returning false so the click is not reported as handled.
 */
package zallavel.livewallpaper.myname;

import android.content.Intent;
import android.preference.Preference;

class ChoosePhotoClickListener implements Preference.OnPreferenceClickListener {
	final ZallaVelSettings settings;

	ChoosePhotoClickListener(ZallaVelSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(settings, ChoosebackPhoto.class);
		settings.startActivity(intent);

		return false;
	}

}
