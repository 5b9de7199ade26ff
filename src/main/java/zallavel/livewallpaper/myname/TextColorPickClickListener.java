/*
 * Opens the colour picker on the settings screen starting at yellow; the chosen colour goes to
 * TextColorListener, which reaches settings through this object.
 */
package zallavel.livewallpaper.myname;

import android.graphics.Color;
import android.preference.Preference;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorPickClickListener implements Preference.OnPreferenceClickListener {
	final ZallaVelSettings settings;
	TextColorPickClickListener(ZallaVelSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		final AmbilWarnaDialog dialog = new AmbilWarnaDialog(settings, Color.YELLOW, new TextColorListener(this));
		dialog.show();
		
		return false;
	}

}
