/*
 * Lets the user choose a photo from the gallery or the camera, then opens a full-height editor
 * dialog to frame it. onActivityResult stores the file path in the static photoPath, and
 * computeTargetSize fits the image's aspect into a 500 px box. showEditorDialog then calls
 * loadScaledBitmap, which decodes at a matching sample size and applies the EXIF rotation, and
 * shows the result with a 20 px border. The dialog's shape, corner, color, done and cancel
 * listeners each receive this activity, and saveBitmap writes a bitmap as PNG under imageName in a
 * package-named folder on external storage.
 */
package zallavel.livewallpaper.myname;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MyPhoto extends Activity {
	
	/**
	 * Static, so it keeps its value across instances; each result branch overwrites it before
	 * computeTargetSize and the editor read it.
	 */
	public static String photoPath = "";
	/** The file that saveBitmap writes; MySecondPhoto saves under its own name. */
	String imageName = "image.png";
	
	public static ArrayList<Bitmap> shapedPhotos = new ArrayList<Bitmap>();

	private ImageView previewImage;
	SeekBar seekBar;
	private int targetWidth,targetHeight;

	int screenWidth,screenHeight;
	PickerDialog pickerMenu;
	/**
	 * These start as a white border and a corner size of 25; the editor preview draws its border
	 * in borderColor.
	 */
	int borderColor = Color.WHITE,cornerSize=25,pendingCornerSize=0;
	
	Dialog editorDialog;
    private AdView adView ;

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
	 * Maps the orientation tag of the file at photoPath to clockwise degrees, giving 0 for
	 * mirrored or unknown values and for read errors.
	 */
	private float exifRotation(String imgPath) {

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
	 * Divides each side by its target and keeps the smaller rounded ratio, so the decode does not
	 * shrink one side far below its target: 4000x3000 toward 500x375 gives 8 and 8, so 8, about
	 * 500x375. Images within both targets keep 1.
	 */
	public static int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		
		    int height = options.outHeight;
		    int width = options.outWidth;
		    int inSampleSize = 1;

		    if (height > reqHeight || width > reqWidth) {

		        inSampleSize = Math.round((float)height / (float)reqHeight);
		        int widthRatio = Math.round((float)width / (float)reqWidth);
		        // use the smaller of the two ratios
		        if (inSampleSize >= widthRatio) {
		            inSampleSize = widthRatio;
		        }
		    }
		    return inSampleSize;
		}
	Intent createCaptureIntent(Uri photoUri) {
		Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		photoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		return photoIntent;
	}
	
	/**
	 * Gives the raw_photo.jpg path in the package-named folder, creating the folder when needed;
	 * request 1 in onActivityResult reads the photo back from this same file.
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
			pickerMenu.setSourceListener(new MyPhotoSourceListener(this));
			pickerMenu.setCancelListener(new MyPhotoCancelListener(this));
	}
			
	@Override
	public void onBackPressed() {
		
			super.onBackPressed();
		
	}
	
	/**
	 * Depends on targetWidth and targetHeight from computeTargetSize, so that must run first for
	 * the current photoPath. Returns null when the file can't be opened, when decoding yields null
	 * (getWidth then throws and the outer catch handles it), or when the rotated copy fails.
	 */
	final Bitmap loadScaledBitmap(){
		
		Bitmap bmFinal = null;
		
		try {
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(photoPath);
			BitmapFactory.decodeStream(in, null, options);
			in.close();

			options.inJustDecodeBounds = false;
			options.inDither = false;
			// The bounds pass filled outWidth and outHeight, which calculateInSampleSize reads.
			// With inScaled off, no density scaling resizes the result a second time.
			options.inSampleSize = calculateInSampleSize(options, targetWidth,targetHeight);
			options.inScaled = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			//scaled bitmap
			Bitmap scaledBitmap = null;
			try {
				
				in = new FileInputStream(photoPath);
				scaledBitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			//check the rotation of the image and display it properly
			Matrix mat = new Matrix();
			mat.postRotate( exifRotation(photoPath));
			
			int sourceWidth = scaledBitmap.getWidth();
	    	int sourceHeight = scaledBitmap.getHeight();
	    	
	    	 try{
	    		bmFinal = Bitmap.createBitmap(scaledBitmap, 0, 0, sourceWidth, sourceHeight, mat, true);
	    	    }
	    	    catch(Exception e)
	    	    {
	    	         e.printStackTrace();
	    	    }
	    	 
		} catch(Exception e){
			
			e.printStackTrace();
			
		}
		return bmFinal;
	}
	
	/**
	 * Fills the whole canvas with borderColor and then draws src inset by borderWidth, which
	 * leaves a frame of that width: 500x375 with a width of 20 becomes 540x415.
	 */
	private Bitmap addBorder(Bitmap src, int borderColor, int borderWidth) {
		
		int dstWidth = src.getWidth() + borderWidth * 2;
	    int dstHeight = src.getHeight() + borderWidth * 2;
	    
	    Bitmap dest = Bitmap.createBitmap(dstWidth, dstHeight, src.getConfig());

	    Canvas canvas = new Canvas(dest);
	    canvas.drawColor(borderColor);
	    canvas.drawBitmap(src, borderWidth, borderWidth, null);
		
	    return dest;
	}
	
	/**
	 * Fits the image's aspect into a 500x500 box: 4000x3000 has aspect 1.33, giving 500x375, while
	 * 3000x4000 has aspect 0.75, giving 375x500. A square image takes the else branch and gives
	 * 500x500.
	 */
	private void computeTargetSize(){
		
		BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
		bmpFactoryOptions.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(photoPath, bmpFactoryOptions);

		int imageWidth = bmpFactoryOptions.outWidth;
		int imageHeight = bmpFactoryOptions.outHeight;
		int outWidth = 500;
		int outHeight = 500;

		float aspectRatio = (float) imageWidth / imageHeight;

		if (aspectRatio > 1) {
			targetWidth = outWidth;
			targetHeight = (int) (outHeight / aspectRatio);
		} else {
			targetHeight = outHeight;
			targetWidth = (int) (aspectRatio * outWidth);
		}
	}
	/**
	 * The dialog is not cancelable, so it closes only through the done or cancel listeners. The
	 * preview always uses a 20 px border in borderColor. A photo that can't be loaded opens none.
	 */
	private void showEditorDialog(){
		
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.image_editor);
		dialog.setTitle("");
        dialog.setCancelable(false);
        
        final TextView color,done,cancel,corner;
        color = (TextView) dialog.findViewById(R.id.color_choose);
        corner = (TextView) dialog.findViewById(R.id.cornerdp);
        done = (TextView) dialog.findViewById(R.id.done);
        cancel = (TextView) dialog.findViewById(R.id.cancel);
        final ImageView selectedImage = (ImageView) dialog.findViewById(R.id.image_selected);
        
        Bitmap photo = loadScaledBitmap();
        if (photo == null)
        	return;
        selectedImage.setImageBitmap(addBorder(photo,borderColor,20));
        color.setTextColor(borderColor);
        
        RadioGroup shapes = (RadioGroup) dialog.findViewById(R.id.rdogrp);
        
        shapes.setOnCheckedChangeListener(new ShapeChangedListener(this, shapes, selectedImage));
        
        corner.setOnClickListener(new  RadiusClickListener(this, shapes, selectedImage));
        
        color.setOnClickListener(new ColorClickListener(this, color, shapes, selectedImage));
       
        done.setOnClickListener(new ApplyShapeClickListener(this, shapes, selectedImage, dialog));
        
        cancel.setOnClickListener(new DismissDialogClickListener( this,dialog));
        
        dialog.show();
        
	}
	
	
	/**
	 * Scales by the smaller ratio and keeps the aspect: 1000x500 into 500x500 gives ratios 1.0 and
	 * 0.5, so the result is 500x250. The int casts truncate, and filtering is off.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {

		Bitmap output = null;

		float height = wantedHeight / (float)bitmap.getHeight();
		float width =  wantedWidth / (float)bitmap.getWidth();

		// keep the smaller ratio so the result fits inside the wanted size
		if(!(height > width))
			width = height;

		output = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * width), 
				(int)(width * bitmap.getHeight()), false);

		return output;
	}

	/**
	 * Writes to imageName (image.png unless changed) in the package-named folder at the external
	 * storage root. PNG ignores the quality value 70, and failures are printed but never reported
	 * to the caller.
	 */
	void saveBitmap(Bitmap bitmap) {
		String extr = Environment.getExternalStorageDirectory().toString();
		String p = this.getPackageName();
		File mFolder = new File(extr + "/"+p);
		if (!mFolder.exists()) {
			mFolder.mkdir();
		}
		String s = imageName;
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
	        if (requestCode == 2 && resultCode == RESULT_OK) {
	            if (intent != null) {

	            	Uri selectedImageUri = intent.getData();
	                String[] filePathColumn = {MediaStore.Images.Media.DATA};

	                // Only the first row's DATA column is used as the file path; without one the
	                // path is empty and no editor opens.
	                Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
	                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	                photoPath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : "";
	                cursor.close();
	                
	                // computeTargetSize must come before showEditorDialog, because
	                // loadScaledBitmap takes its sample size from the targets it sets.
	                computeTargetSize();
					showEditorDialog();
	                
	                }
	            } else if (requestCode == 1 && resultCode == RESULT_OK) {
	           
				// The camera branch reads the photo back from the fixed capture file rather than
				// from the result intent.
				Uri currImageURI = Uri.fromFile(getCaptureFile(getApplicationContext()));
				photoPath = currImageURI.getPath();
				
				computeTargetSize();
				showEditorDialog();

	        }
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_picker);
		
			
			DisplayMetrics displaymetrics = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			screenHeight = displaymetrics.heightPixels;
			screenWidth = displaymetrics.widthPixels;
			
			// shapedPhotos is static, so entries from an earlier instance are cleared here.
			shapedPhotos.clear();
			
			// The activity's own preview view, separate from the ImageView inside the editor
			// dialog.
			previewImage = (ImageView) findViewById(R.id.Image1);

			setupPicker();
			findViewById(R.id.image_pickphoto)
			        .setOnClickListener(new ShowOptionsClickListener(this));
	        adView = (AdView)this.findViewById(R.id.adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);

			
	}//On Create

}
