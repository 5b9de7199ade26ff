/*
 * Saves MyPhoto's shaped photo off the UI thread and then closes MyPhoto. onPreExecute shows a
 * waiting toast. doInBackground waits one second, scales the first queued shaped photo and saves
 * it. onPostExecute then finishes the activity.
 */
package zallavel.livewallpaper.myname;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

class SaveMyPhotoTask extends AsyncTask<Void, Void, Void> {
	final MyPhoto myPhoto;

	SaveMyPhotoTask(MyPhoto myphoto)
	{
		super();
		this.myPhoto = myphoto;
	}

	protected Void saveInBackground(Void... params)
	{
		try
		{
			Thread.sleep(1000L);
		}
		catch(InterruptedException e) { }
		// Both size arguments are screenHeight / 2, for example 960 when the screen height is
		// 1920.
		Bitmap bitmap = this.myPhoto.scaleBitmap(MyPhoto.shapedPhotos.get(0), this.myPhoto.screenHeight / 2, this.myPhoto.screenHeight / 2);
		this.myPhoto.saveBitmap(bitmap);
		return null;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		return saveInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result)
	{
		onSaveFinished(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		try
		{
			Toast.makeText(this.myPhoto, "Please wait Saving...", Toast.LENGTH_SHORT).show();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	protected void onSaveFinished(Void result)
	{
		super.onPostExecute(result);
		this.myPhoto.finish();
	}
}
