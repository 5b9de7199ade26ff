/*
 * Receives the colour picker's result for the name text: cancelling changes nothing, while OK
 * stores the colour in the shared preferences file, reached through the parent listener's settings
 * activity.
 */
package zallavel.livewallpaper.myname;

import android.content.Context;
import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final TextColorPickClickListener parent;
	
	TextColorListener(TextColorPickClickListener parent) {
		this.parent = parent;
	}
			
	        @Override
        public void onCancel(AmbilWarnaDialog dialog) {
         }

        @Override
        public void onOk(AmbilWarnaDialog dialog, int color) {
                            SharedPreferences.Editor editor = parent.settings.getSharedPreferences(
                                    SplashActivity.prefsName, Context.MODE_PRIVATE).edit();
                            editor.putInt("color_Text", color);
                            // The commit writes "color_Text", which WallpaperEngine's preference
                            // callback reads back into textColor.
                            editor.commit();
            }
        }
