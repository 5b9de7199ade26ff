/*
 * Lets the user pick a background photo from the gallery or take one with the camera, and shows it
 * in an ImageView. onCreate reads the screen size, resets the static photoPath and wires the pick,
 * done and cancel buttons. onActivityResult turns a gallery result (request 2, a content Uri) or a
 * camera result (request 1, the file from getCaptureFile) into a file path. loadSampledBitmap then
 * decodes that path, shrunk by a power of two to fit the screen height and turned upright by its
 * EXIF rotation. saveBitmap writes a bitmap to backimage.png in a folder named after the package
 * on external storage.
 */
package zallavel.livewallpaper.myname;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ChoosebackPhoto extends Activity {
	
	/**
	 * Static, so its value outlives any one instance, which is why onCreate clears it; an empty
	 * string marks that no usable photo has been chosen.
	 */
	public static String photoPath = "";

	private ImageView  selectedImage;
	int screenWidth,screenHeight;
	PickerDialog pickerMenu;
    private AdView adView ;

	/**
	 * adView is assigned only in onCreate, and each lifecycle hook here forwards to it before
	 * calling super, so these hooks rely on onCreate having reached that assignment.
	 */
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	protected void onPause() {
		adView.pause();
		super.onPause();
	}

	protected void onResume() {
		adView.resume();
		super.onResume();
	}
	

	/**
	 * Reads the orientation tag of the file at photoPath and maps it to clockwise degrees;
	 * mirrored orientations, any other value and a read failure all give 0, so such images are
	 * shown as stored.
	 */
	private float exifRotation( String imgPath) {

	    try {
	    	
	        ExifInterface exif = new ExifInterface( photoPath);
	        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

	        switch(orientation) {
	        case 0:
	        	return 0;
	        case ExifInterface.ORIENTATION_NORMAL:
	            return 0;
	        case ExifInterface.ORIENTATION_ROTATE_90:
	        	 return 90;
	        case ExifInterface.ORIENTATION_ROTATE_180:
	        	 return 180;
	        case ExifInterface.ORIENTATION_ROTATE_270:
	        	 return 270;
	        }

	        return 0;

	    }
	    catch(IOException e) {

	        return 0;
	    }
	}
	/**
	 * EXTRA_OUTPUT asks the camera app to write the full-size photo to photoUri instead of
	 * returning a small thumbnail in the result intent.
	 */
	Intent createCaptureIntent(Uri photoUri) {
		Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		photoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		return photoIntent;
	}
	
	/**
	 * Builds raw_photo.jpg inside a folder named after the package at the external storage root,
	 * creating the folder if it is absent; onActivityResult rebuilds the same path for request 1,
	 * so both must agree.
	 */
	File getCaptureFile(Context context) {
		File appFilePath = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
		if (!appFilePath.exists()) {
			appFilePath.mkdir();
		}
		return new File(appFilePath, "raw_photo.jpg");
	}
	private void setupPicker() {
		
		PickerItem camera = new PickerItem(4, 
				getString(R.string.photo_camera),
				getResources().getDrawable(R.drawable.camera));
		PickerItem gallery = new PickerItem(5, 
				getString(R.string.photo_gallery),
				getResources().getDrawable(R.drawable.gallery));
		
		    gallery.setChecked(true);
		    camera.setChecked(true);

		    pickerMenu = new PickerDialog(this, LinearLayout.VERTICAL);
			pickerMenu.addItem(gallery);
			pickerMenu.addItem(camera);
			pickerMenu.setSourceListener(new PhotoSourceListener(
					this));
			pickerMenu.setCancelListener(new PhotoSourceCancelListener(this));
			
		}
	
		
	@Override
	public void onBackPressed() {
		
			super.onBackPressed();
		
	}
	
	/**
	 * Decodes photoPath small enough for its longest side to fit the screen height, then applies
	 * the EXIF rotation. Returns null if the file can't be opened or decoded, or if creating the
	 * rotated copy throws.
	 */
	final Bitmap loadSampledBitmap(){
		
		Bitmap bmFinal = null;
		int height = screenHeight; 
		
		File imgFile = new  File(photoPath);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		FileInputStream in;
		
		try {
			in = new FileInputStream(imgFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// allocated, so the stream is closed and reopened for the real decode.
		BitmapFactory.decodeStream(in, null, options);
		
		try {
			in.close();
		} catch (IOException e2) {
			e2.printStackTrace();
		}

		// Calculate inSampleSize

	        int sample = 1;
			// Picks the smallest power of two that brings the longest side to at most height: a
			// 4000x3000 photo on a 1920 px tall screen gives 1920/4000 = 0.48, log(0.48)/log(0.5)
			// ≈ 1.06, ceil 2, so sample 4 and about 1000x750. Images that already fit keep sample
			// 1.
			if (options.outHeight > height || options.outWidth > height) {
				
				 sample = (int)Math.pow(2, (int) Math.ceil(Math.log(height / 
				           (double) Math.max(options.outHeight, options.outWidth)) / 
				           Math.log(0.5)));
			}
			
			
		// Decode bitmap with inSampleSize set
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		try {
			in = new FileInputStream(imgFile);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		// The fresh Options leaves inJustDecodeBounds off, so this decode returns pixels; a null
		// result ends the method with null before any rotation.
		Bitmap bmSample =  BitmapFactory.decodeStream(in, null, options);
		if (bmSample == null)
			return null;
		
		try {
			in.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		    Matrix matrix = new Matrix();
		    // Rotating with filtering turns a sideways camera photo upright; at 90 or 270 degrees
		    // the width and height of bmFinal swap relative to bmSample.
		    matrix.postRotate(exifRotation(photoPath));
			int sourceWidth = bmSample.getWidth();
	    	int sourceHeight = bmSample.getHeight();
	    try{
		bmFinal = Bitmap.createBitmap(bmSample, 0, 0, sourceWidth, sourceHeight, matrix, true);
	    }
	    catch(Exception e)
	    {
	         e.printStackTrace();
	    }
		
		return bmFinal;
	
}
	/**
	 * Crops a landscape or square bitmap to a centred square of its height, while a portrait
	 * bitmap is returned as it is: 1000x600 starts at x = 500 - 300 = 200 and gives 600x600.
	 */
	Bitmap cropToSquare(Bitmap bitmap) {

		
		
		if (bitmap.getWidth() >= bitmap.getHeight())
		{
			
			bitmap = Bitmap.createBitmap(
					bitmap, 
					bitmap.getWidth()/2 - bitmap.getHeight()/2,
					0, 
					bitmap.getHeight(), 
					bitmap.getHeight()
					);

		}
		
		return bitmap;
	}
	/**
	 * Resolves a content Uri to a file path through the DATA column of the first row, or to ""
	 * when there is none. The query runs synchronously on the calling thread.
	 */
	private String getPathFromUri(Uri selectedImageUri) {
		
		String[] projection = { MediaStore.Video.Media.DATA };
		
		Cursor  cursor = new CursorLoader( this.getApplicationContext(),selectedImageUri, projection, null, null, null).loadInBackground();
		
		int columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
		String path = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : "";
		cursor.close();
		return path;
	}
	

	/**
	 * Writes to backimage.png in the package-named folder at the external storage root, creating
	 * the folder first. PNG is lossless, so the quality value 70 has no effect. Failures are only
	 * printed, and the caller is not told.
	 */
	void saveBitmap(Bitmap bitmap) {
		String extr = Environment.getExternalStorageDirectory().toString();
		String p = this.getPackageName();
		File mFolder = new File(extr + "/"+p);
		if (!mFolder.exists()) {
			mFolder.mkdir();
		}
		String s = "backimage.png";
		File f = new File(mFolder.getAbsolutePath(), s);

		FileOutputStream  fos = null;
		try {
			fos = new FileOutputStream(f);
			bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	        super.onActivityResult(requestCode, resultCode, intent);
	        // Request 2 carries the picked image as the intent's data Uri. Request 1 reads the
	        // photo back from getCaptureFile, so the capture must have written it there. A photo that
	        // can't be loaded leaves photoPath empty, so Done asks for one.
	        if (requestCode == 2 && resultCode == RESULT_OK) {
	            if (intent != null) {
	            	photoPath = getPathFromUri(intent.getData());
	            	
	            	Bitmap picked = loadSampledBitmap();
	            	if (picked == null)
	            		photoPath = "";
	            	selectedImage.setImageBitmap(picked);
	            }
	        } else if (requestCode == 1 && resultCode == RESULT_OK) {
	           
				// Going through Uri.fromFile and then getPath yields the absolute path of the file
				// that getCaptureFile names.
				Uri currImageURI = Uri.fromFile(getCaptureFile(getApplicationContext()));
				photoPath =currImageURI.getPath();
				Bitmap taken = loadSampledBitmap();
				if (taken == null)
					photoPath = "";
			    selectedImage.setImageBitmap(taken);
			
	        }
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cbimage_picker);
		
			
			DisplayMetrics displaymetrics = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			// screenHeight is the bound that loadSampledBitmap shrinks the photo's longest side
			// to.
			screenHeight = displaymetrics.heightPixels;
			screenWidth = displaymetrics.widthPixels;
			
			selectedImage = (ImageView) findViewById(R.id.image_selected);
			photoPath = "";
			
			setupPicker();
			findViewById(R.id.image_pickphoto)
			        .setOnClickListener(new PhotoClickListener(this));
			findViewById(R.id.done).setOnClickListener(new SavePhotoClickListener(this));
			findViewById(R.id.cancel).setOnClickListener(new CloseClickListener(this));
	        // The ad view comes from the layout, and the pause, resume and destroy hooks above
	        // depend on this assignment.
	        adView = (AdView)this.findViewById(R.id.adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);

			
	}//On Create
}
