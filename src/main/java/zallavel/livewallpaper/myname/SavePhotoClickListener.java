/*
 * Reads the static ChoosebackPhoto.photoPath at click time. A non-empty path starts a new
 * SavePhotoTask for the activity; an empty one only shows a toast, and the screen stays open.
 */
package zallavel.livewallpaper.myname;

import android.view.View;
import android.widget.Toast;

/**
 * Starts the background save of the picked photo.
 */
class SavePhotoClickListener implements android.view.View.OnClickListener {
	final ChoosebackPhoto activity;

	SavePhotoClickListener(ChoosebackPhoto choosebackphoto)
	{
		
		this.activity = choosebackphoto;
	}

	@Override
	public void onClick(View view)
	{
		// Requires ChoosebackPhoto.photoPath to be non-null; a null value throws here instead of
		// showing the toast.
		if(!ChoosebackPhoto.photoPath.equalsIgnoreCase("") && ChoosebackPhoto.photoPath.length() > 0)
			new SavePhotoTask(this.activity).execute();
		else
			Toast.makeText(this.activity, "Please pick any photo...", Toast.LENGTH_SHORT).show();
	}
}
