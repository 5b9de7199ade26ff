/*
 * Cancel button of the name dialog: finishes MyName without saving either field.
 */
package zallavel.livewallpaper.myname;

import android.content.DialogInterface;

class NameDialogCancelListener implements android.content.DialogInterface.OnClickListener {
	final MyName myName;

	NameDialogCancelListener(MyName myname)
	{
		
		this.myName = myname;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		this.myName.finish();
	}
}
