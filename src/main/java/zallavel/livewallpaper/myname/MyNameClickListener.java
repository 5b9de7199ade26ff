/*
 * Opens the MyName screen from the settings screen when its preference is tapped, returning false
 * so the click is not reported as handled.
 */
package zallavel.livewallpaper.myname;

import android.content.Intent;
import android.preference.Preference;

class MyNameClickListener implements Preference.OnPreferenceClickListener {
	final ZallaVelSettings settings;

	MyNameClickListener(ZallaVelSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(settings, MyName.class);
		settings.startActivity(intent);

		return false;
	}

}
