/*
 * Saves the background photo chosen in ChoosebackPhoto off the UI thread, then closes that
 * activity. A waiting toast is shown first. The worker waits one second, loads a sampled bitmap,
 * crops it to a square and saves it. Completion then finishes the activity.
 */
package zallavel.livewallpaper.myname;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

class SavePhotoTask extends AsyncTask<Void, Void, Void> {
	final ChoosebackPhoto activity;

	SavePhotoTask(ChoosebackPhoto choosebackphoto)
	{
		super();
		this.activity = choosebackphoto;
	}

	protected Void saveInBackground(Void... params)
	{
		try
		{
			Thread.sleep(1000L);
		}
		catch(InterruptedException e) { }
		Bitmap bitmap = this.activity.loadSampledBitmap();
		// Cropping happens before saveBitmap, so this task stores the square version.
		bitmap = this.activity.cropToSquare(bitmap);
		this.activity.saveBitmap(bitmap);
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
			Toast.makeText(this.activity, "Please wait Saving...", Toast.LENGTH_SHORT).show();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	protected void onSaveFinished(Void result)
	{
		super.onPostExecute(result);
		this.activity.finish();
	}
}
