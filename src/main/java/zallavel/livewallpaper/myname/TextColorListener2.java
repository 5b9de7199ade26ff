package zallavel.livewallpaper.myname;

import android.content.SharedPreferences;

/**
 * Receives the result of a yuku.ambilwarna dialog and stores the chosen value as the text shadow
 * colour.
 */
class TextColorListener2 implements yuku.ambilwarna.h {
	final ShadowColorPickClickListener clickListener;

	TextColorListener2(ShadowColorPickClickListener shadowcolorpickclicklistener)
	{
		
		this.clickListener = shadowcolorpickclicklistener;
	}

	@Override
	public void a(yuku.ambilwarna.a dialog)
	{
	}

	@Override
	public void a(yuku.ambilwarna.a dialog, int i)
	{
		SharedPreferences.Editor editor1;
		// commit() writes synchronously, so "scolor_Text" is stored before this method returns.
		editor1 = this.clickListener.settings.getSharedPreferences(SplashActivity.prefsName, 1).edit();
		editor1.putInt("scolor_Text", i);
		editor1.commit();
	}
}
