/*
 * Closes the given dialog when tapped and leaves every MyPhoto setting as it is.
 */
package zallavel.livewallpaper.myname;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements android.view.View.OnClickListener {
	private final Dialog dialog;
	final MyPhoto myPhoto;

	DismissDialogClickListener(MyPhoto myphoto, Dialog dialog1)
	{
		
		this.myPhoto = myphoto;
		
		dialog = dialog1;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
