/*
 * Starts the photo source the user picked from MyPhoto's picker menu. That source is either the
 * camera, writing to MyPhoto's capture file, or the gallery. Request codes 1 and 2 tell the two
 * results apart when they return to MyPhoto's onActivityResult.
 */
package zallavel.livewallpaper.myname;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

class MyPhotoSourceListener implements PickerCallback {
	final MyPhoto myPhoto;

	MyPhotoSourceListener(MyPhoto myphoto)
	{
		
		this.myPhoto = myphoto;
	}

	@Override
	public void onPicked(PickerDialog pickerdialog, int position, int id)
	{
		// 4: take a photo with the camera, 5: pick one from the gallery
		if(id == 4)
		{
			Uri uri = Uri.fromFile(this.myPhoto.getCaptureFile(this.myPhoto.getApplicationContext()));
			this.myPhoto.startActivityForResult(this.myPhoto.createCaptureIntent(uri), 1);
		} else
		if(id == 5)
		{
			Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			this.myPhoto.startActivityForResult(intent, 2);
		}
		// Any other id only closes the menu.
		this.myPhoto.pickerMenu.dismiss();
	}
}
