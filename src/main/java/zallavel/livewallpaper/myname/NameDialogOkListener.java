/*
 * OK button of the name dialog: saves both name fields without their surrounding whitespace, then
 * finishes MyName.
 */
package zallavel.livewallpaper.myname;

import android.content.DialogInterface;

class NameDialogOkListener implements android.content.DialogInterface.OnClickListener {
	final MyName myName;

	NameDialogOkListener(MyName myname)
	{
		
		this.myName = myname;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		// Trimming turns "  Ann " into "Ann" before saveNames receives it.
		this.myName.saveNames(this.myName.firstNameField.getText().toString().trim(), this.myName.secondNameField.getText().toString().trim());
		this.myName.finish();
	}
}
