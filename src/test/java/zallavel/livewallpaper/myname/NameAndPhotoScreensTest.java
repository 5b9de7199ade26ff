/*
 * Drives each screen through its real views under Robolectric. pick taps a title in the popup that
 * the pick-photo button opens, and the camera, gallery and unreadable helpers answer the intent
 * that the tap starts. Gallery picks are resolved through Media, registered before each test, and
 * the static Media.path decides what the next query returns. saveWith runs AsyncTask work inline
 * and drains the main looper, so saved files can be checked right after the click.
 */
package zallavel.livewallpaper.myname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The name and photo screens, each started as settings starts it. */
@RunWith(RobolectricTestRunner.class)
public class NameAndPhotoScreensTest {
	/**
	 * This is the gallery's answer; Media ignores the uri, so only its "media" authority matters.
	 */
	private static final Uri PICKED = Uri.parse("content://media/external/images/media/1");

	/**
	 * The phone's media store: its row for the picked image names a file (no row when path is
	 * null), and a scan of the camera's output file answers with the file's own address, where
	 * the camera then writes.
	 */
	public static class Media extends ContentProvider {
		/**
		 * Set just before a gallery result is delivered; null makes query return an empty cursor.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Every call, whatever the method, gets back a file Uri built from arg.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The single DATA column holds the file path of the picked image.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			if (path != null) {
				cursor.addRow(new Object[] { path });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void startMediaStore() {
		// The authority matches PICKED, so resolver calls on that Uri reach Media.
		Robolectric.setupContentProvider(Media.class, "media");
	}

	/** Opens the picker menu and taps the item with that title; returns the intent it started. */
	private static Intent pick(Activity screen, String title) {
		screen.findViewById(R.id.image_pickphoto).performClick();
		// The latest popup's content is the row list, and rows are matched by their text.
		LinearLayout menu = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow().getContentView();
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (((TextView) menu.getChildAt(i)).getText().toString().equals(title)) {
				menu.getChildAt(i).performClick();
			}
		}
		// The result is null when the tap started nothing, for example when no row has that title.
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Plays the camera: writes a w x h picture where it was told to, and reports success. */
	private static void takePhoto(Activity screen, int w, int h) throws Exception {
		Intent capture = pick(screen, "Camera");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The picture is written at the EXTRA_OUTPUT path before the data-less RESULT_OK that a
		// camera sends.
		WallpaperHost.savePicture(new File(output.getPath()), w, h);
		shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
	}

	/** Plays the gallery: a w x h picture is picked. */
	private static void pickFromGallery(Activity screen, int w, int h) throws Exception {
		Intent gallery = pick(screen, "Gallery");
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// The path is set between the tap and the result, because the screen queries the media
		// store when the result arrives.
		Media.path = WallpaperHost.savePhoto("picked.png", w, h).getPath();
		shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(PICKED));
	}

	/** Plays the gallery for picks that can't be read: the media store has no row, the file is gone. */
	private static void pickUnreadable(Activity screen) {
		// The first pass gives an empty cursor; the second gives a path whose file does not exist.
		for (String path : new String[] { null, WallpaperHost.photo("gone.png").getPath() }) {
			Intent gallery = pick(screen, "Gallery");
			Media.path = path;
			shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(PICKED));
		}
	}

	/** Presses a button whose work runs as an AsyncTask, and waits for the task. */
	private static void saveWith(View button, Activity screen) {
		// Tasks run inline on the calling thread, and idle then runs whatever they posted back to
		// the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	private static BitmapFactory.Options size(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the header is read: outWidth and outHeight are filled and no pixels are decoded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		return options;
	}

	@Test
	public void myNameSavesBothNamesTrimmedAndAsksOnBack() {
		MyName screen = Robolectric.buildActivity(MyName.class).setup().get();
		screen.firstNameField.setText(" Ann ");
		screen.secondNameField.setText(" Bob ");
		screen.findViewById(R.id.butsave).performClick();
		SharedPreferences prefs = screen.getSharedPreferences(SplashActivity.prefsName, 0);
		// "myNmae" and "myNmaes" are the keys exactly as stored.
		assertEquals("Ann", prefs.getString("myNmae", null));
		assertEquals("Bob", prefs.getString("myNmaes", null));
		assertTrue(screen.isFinishing());

		screen = Robolectric.buildActivity(MyName.class).setup().get();
		assertEquals("Ann", screen.firstNameField.getText().toString());
		screen.firstNameField.setText("Cy ");
		// A changed name makes back ask first; the positive button saves the name trimmed and
		// finishes.
		screen.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Cy", prefs.getString("myNmae", null));
		assertTrue(screen.isFinishing());

		screen = Robolectric.buildActivity(MyName.class).setup().get();
		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		screen.firstNameField.setText(" ");
		screen.onBackPressed();
		// A blank name makes back finish without a new dialog, since the latest alert is still the
		// earlier one.
		assertSame(asked, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void backgroundPhotoIsPreviewedAndSavedSquare() throws Exception {
		ChoosebackPhoto screen = Robolectric.buildActivity(ChoosebackPhoto.class).setup().get();
		pickUnreadable(screen);
		// Two unreadable picks leave no photo, so done only shows a toast and the screen stays
		// open.
		screen.findViewById(R.id.done).performClick();
		assertEquals("Please pick any photo...", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		// Camera starts a capture, but no result is sent, so the later gallery pick is the one
		// that counts.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick(screen, "Camera").getAction());
		pickFromGallery(screen, 300, 200);
		assertNotNull(((ImageView) screen.findViewById(R.id.image_selected)).getDrawable());
		saveWith(screen.findViewById(R.id.done), screen);
		BitmapFactory.Options saved = size(WallpaperHost.photo("backimage.png"));
		assertEquals(200, saved.outWidth);
		// A 300 x 200 pick is saved as 200 x 200, a square of the shorter side.
		assertEquals(200, saved.outHeight);

		screen = Robolectric.buildActivity(ChoosebackPhoto.class).setup().get();
		screen.findViewById(R.id.cancel).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void myPhotoIsShapedWithRadiusAndBorderColourThenSaved() throws Exception {
		MyPhoto screen = Robolectric.buildActivity(MyPhoto.class).setup().get();
		takePhoto(screen, 300, 300);
		Dialog editor = ShadowDialog.getLatestDialog();
		((RadioButton) editor.findViewById(R.id.rounded)).setChecked(true);

		editor.findViewById(R.id.cornerdp).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogSave).performClick();
		// Saving the radius dialog untouched keeps its starting value of 25.
		assertEquals(25, screen.cornerSize);
		editor.findViewById(R.id.cornerdp).performClick();
		Dialog radius = ShadowDialog.getLatestDialog();
		((SeekBar) radius.findViewById(R.id.volume_bar)).setProgress(40);
		radius.findViewById(R.id.btnDialogSave).performClick();
		assertEquals(40, screen.cornerSize);

		editor.findViewById(R.id.color_choose).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) ((LinearLayout) shadowOf(picker).getView()).getChildAt(2)).setProgress(0);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The chosen colour shows as the button's text colour.
		assertEquals(Color.MAGENTA, ((TextView) editor.findViewById(R.id.color_choose)).getCurrentTextColor());

		saveWith(editor.findViewById(R.id.done), screen);
		BitmapFactory.Options saved = size(WallpaperHost.photo("image.png"));
		assertEquals(screen.screenHeight / 2, saved.outWidth);
		// The saved photo is a square of half the screen height, whatever the 300 x 300 source.
		assertEquals(screen.screenHeight / 2, saved.outHeight);
	}

	@Test
	public void myPhotoOpensNoEditorForAPickThatCannotBeRead() {
		MyPhoto screen = Robolectric.buildActivity(MyPhoto.class).setup().get();
		pickUnreadable(screen);
		// Neither unreadable pick opens an editor, and the screen stays open.
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void secondPhotoIsSavedAsImage2AndLeavesTheFirstAlone() throws Exception {
		File first = WallpaperHost.photo("image.png");
		// The first photo is removed up front, so its absence at the end shows the second screen
		// wrote only image2.png.
		first.delete();
		MySecondPhoto screen = Robolectric.buildActivity(MySecondPhoto.class).setup().get();
		pickFromGallery(screen, 200, 300);
		Dialog editor = ShadowDialog.getLatestDialog();
		editor.findViewById(R.id.cancel).performClick();
		// Cancel closes the editor, but the screen keeps running for the next pick.
		assertFalse(editor.isShowing());

		pickFromGallery(screen, 200, 300);
		editor = ShadowDialog.getLatestDialog();
		((RadioButton) editor.findViewById(R.id.circle)).setChecked(true);
		saveWith(editor.findViewById(R.id.done), screen);
		assertTrue(WallpaperHost.photo("image2.png").exists());
		assertFalse(first.exists());
	}

	@Test
	public void shapesAreTransparentOutsideAndEdgedInTheBorderColour() {
		int[] blue = new int[40 * 20];
		Arrays.fill(blue, Color.BLUE);
		Bitmap photo = Bitmap.createBitmap(blue, 40, 20, Bitmap.Config.ARGB_8888);

		Bitmap circle = BitmapLoader.makeCircle(photo, Color.RED);
		// The circle is 20 x 20, cut from the 40 x 20 source. (0, 0) lies outside the arc, (0, 10)
		// lies within BORDER of it, and (10, 10) is the centre.
		assertEquals(20, circle.getWidth());
		assertEquals(Color.TRANSPARENT, circle.getPixel(0, 0));
		assertEquals(Color.RED, circle.getPixel(0, 10));
		assertEquals(Color.BLUE, circle.getPixel(10, 10));

		Bitmap rounded = BitmapLoader.makeRounded(photo, Color.RED, 5, RuntimeEnvironment.getApplication());
		assertEquals(40, rounded.getWidth());
		assertEquals(Color.TRANSPARENT, rounded.getPixel(0, 0));
		// For any radius, (20, 0) and (39, 10) both sit on a straight side with an edge of 0.5 px,
		// so both are border.
		assertEquals(Color.RED, rounded.getPixel(20, 0));
		assertEquals(Color.RED, rounded.getPixel(39, 10));
		assertEquals(Color.BLUE, rounded.getPixel(20, 10));
	}
}
