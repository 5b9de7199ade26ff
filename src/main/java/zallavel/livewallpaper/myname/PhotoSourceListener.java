/*
 * Starts the photo source picked from ChoosebackPhoto's picker menu. That source is either the
 * camera, writing to the activity's capture file, or the gallery. Request codes 1 and 2 tell the
 * two results apart when they return to the activity's onActivityResult.
 */
package zallavel.livewallpaper.myname;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

class PhotoSourceListener implements PickerCallback {
	final ChoosebackPhoto activity;

	PhotoSourceListener(ChoosebackPhoto choosebackphoto)
	{
		
		this.activity = choosebackphoto;
	}

	@Override
	public void onPicked(PickerDialog pickerdialog, int position, int id)
	{
		// 4: take a photo with the camera, 5: pick one from the gallery
		if(id == 4)
		{
			Uri uri = Uri.fromFile(this.activity.getCaptureFile(this.activity.getApplicationContext()));
			this.activity.startActivityForResult(this.activity.createCaptureIntent(uri), 1);
		} else
		if(id == 5)
		{
			Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			this.activity.startActivityForResult(intent, 2);
		}
		// Any other id only closes the menu.
		this.activity.pickerMenu.dismiss();
	}
}
