/*
 * Cancel callback for MyPhoto's source picker; cancelling does nothing.
 */
package zallavel.livewallpaper.myname;

class MyPhotoCancelListener implements CancelCallback {
	final MyPhoto myPhoto;

	MyPhotoCancelListener(MyPhoto myphoto)
	{
		
		this.myPhoto = myphoto;
	}

	@Override
	public void onCancel()
	{
	}
}
