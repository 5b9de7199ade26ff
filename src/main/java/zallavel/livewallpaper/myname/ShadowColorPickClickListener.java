package zallavel.livewallpaper.myname;

import android.graphics.Color;
import android.preference.Preference;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Opens the colour picker starting at red. The chosen colour goes to ShadowColorListener.
 */
class ShadowColorPickClickListener implements Preference.OnPreferenceClickListener {
	final ZallaVelSettings settings;

	ShadowColorPickClickListener(ZallaVelSettings settings) {
		this.settings = settings;
	}


	@Override
	public boolean onPreferenceClick(Preference preference) {

        final AmbilWarnaDialog dialog = new AmbilWarnaDialog(settings, Color.RED, new ShadowColorListener(this));
        dialog.show();
		
		return false;
	}

}
