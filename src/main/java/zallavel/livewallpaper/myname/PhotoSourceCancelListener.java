/*
 * Cancel callback for the photo chooser's source picker; cancelling does nothing.
 */
package zallavel.livewallpaper.myname;

class PhotoSourceCancelListener implements CancelCallback {
	final ChoosebackPhoto activity;

	PhotoSourceCancelListener(ChoosebackPhoto choosebackphoto)
	{
		
		this.activity = choosebackphoto;
	}

	@Override
	public void onCancel()
	{
	}
}
