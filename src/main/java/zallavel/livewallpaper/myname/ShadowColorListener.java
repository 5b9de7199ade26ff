/*
 * One listener is made per ShadowColorPickClickListener, whose settings field supplies the context
 * for opening prefsName. OK stores the colour under "scolor_Text".
 */
package zallavel.livewallpaper.myname;

import android.content.Context;
import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Receives the result of a yuku.ambilwarna dialog and stores the chosen value as the text shadow
 * colour.
 */
class ShadowColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final ShadowColorPickClickListener clickListener;

	ShadowColorListener(ShadowColorPickClickListener shadowcolorpickclicklistener)
	{
		
		this.clickListener = shadowcolorpickclicklistener;
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog)
	{
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color)
	{
		SharedPreferences.Editor editor;
		// commit() writes synchronously, so "scolor_Text" is stored before this method returns.
		editor = this.clickListener.settings.getSharedPreferences(SplashActivity.prefsName, Context.MODE_PRIVATE).edit();
		editor.putInt("scolor_Text", color);
		editor.commit();
	}
}
