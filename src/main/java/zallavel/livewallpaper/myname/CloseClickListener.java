/*
 * Closes the photo chooser screen when its view is tapped, by finishing that activity.
 */
package zallavel.livewallpaper.myname;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
	final ChoosebackPhoto activity;

	CloseClickListener(ChoosebackPhoto choosebackphoto)
	{
		
		this.activity = choosebackphoto;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.finish();
	}
}
