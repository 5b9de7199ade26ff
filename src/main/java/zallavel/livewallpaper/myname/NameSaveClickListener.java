/*
 * Save button on the name screen. It does the same as the dialog's OK button: it saves both
 * trimmed names and finishes MyName.
 */
package zallavel.livewallpaper.myname;

import android.view.View;

class NameSaveClickListener implements android.view.View.OnClickListener {
	final MyName myName;

	NameSaveClickListener(MyName myname)
	{
		
		this.myName = myname;
	}

	@Override
	public void onClick(View view)
	{
		// The names are saved before finish is called.
		this.myName.saveNames(this.myName.firstNameField.getText().toString().trim(), this.myName.secondNameField.getText().toString().trim());
		this.myName.finish();
	}
}
