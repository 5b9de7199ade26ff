/*
 * Applies the shape picked in a radio group to the user's photo, shows it in a preview icon and
 * starts a background save. A rounded or circular bitmap is built from myPhoto's scaled photo with
 * its current borderColor, plus cornerSize for rounded. That bitmap is queued in the static
 * MyPhoto.shapedPhotos list. A second bitmap is rendered for the preview before SaveMyPhotoTask
 * runs.
 */
package zallavel.livewallpaper.myname;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

class ApplyShapeClickListener implements android.view.View.OnClickListener {
	private final Dialog dialog;
	private final RadioGroup group;
	private final ImageView icon;
	final MyPhoto myPhoto;

	ApplyShapeClickListener(MyPhoto myphoto, RadioGroup radiogroup, ImageView imageview, Dialog dialog1)
	{
		
		this.myPhoto = myphoto;
		
		group = radiogroup;
		
		icon = imageview;
		
		dialog = dialog1;
	}

	@Override
	public void onClick(View view)
	{
		// If neither button is checked, nothing is rendered or queued, and the dialog is only
		// dismissed.
		if(group.getCheckedRadioButtonId() == R.id.rounded)
		{
			Bitmap bitmap = BitmapLoader.makeRounded(this.myPhoto.loadScaledBitmap(), this.myPhoto.borderColor, this.myPhoto.cornerSize, this.myPhoto);
			// SaveMyPhotoTask saves shapedPhotos.get(0), so only the first bitmap in this static
			// list is written.
			MyPhoto.shapedPhotos.add(bitmap);
			// The preview gets its own freshly rendered bitmap, separate from the one queued for
			// saving.
			bitmap = BitmapLoader.makeRounded(this.myPhoto.loadScaledBitmap(), this.myPhoto.borderColor, this.myPhoto.cornerSize, this.myPhoto);
			BitmapDrawable bitmapdrawable = new BitmapDrawable(this.myPhoto.getResources(), bitmap);
			icon.setImageDrawable(bitmapdrawable);
			new SaveMyPhotoTask(this.myPhoto).execute();
		} else
		if(group.getCheckedRadioButtonId() == R.id.circle)
		{
			Bitmap bitmap = BitmapLoader.makeCircle(this.myPhoto.loadScaledBitmap(), this.myPhoto.borderColor);
			MyPhoto.shapedPhotos.add(bitmap);
			bitmap = BitmapLoader.makeCircle(this.myPhoto.loadScaledBitmap(), this.myPhoto.borderColor);
			BitmapDrawable bitmapdrawable = new BitmapDrawable(this.myPhoto.getResources(), bitmap);
			icon.setImageDrawable(bitmapdrawable);
			new SaveMyPhotoTask(this.myPhoto).execute();
		}
		// The dialog is dismissed in every case, after any save task has been started.
		dialog.dismiss();
	}
}
