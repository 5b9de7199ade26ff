/*
 * Every WallpaperEngine created here gets this service and reads and writes its package-private
 * fields directly, so all engines share one set of sizes, settings, bitmaps and text state. The
 * load methods fill the bitmap fields from resources or from files in a package-named folder on
 * external storage. Names are drawn through drawShadowText or drawScrollingText, and both end in
 * drawNames. textPaint, typeface and both names must be set before any draw; textShift carries the
 * scroll position from frame to frame.
 */
package zallavel.livewallpaper.myname;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * The live wallpaper service. It holds the state that WallpaperEngine reads and writes: sizes,
 * settings, the loaded pictures and the name text, and draws the names.
 */
public class ZallaVelService extends WallpaperService {

	/** Built-in backgrounds, one per value of the background image setting. */
	private static final int[] BACKGROUNDS = { R.drawable.background0, R.drawable.background1,
			R.drawable.background2, R.drawable.background3 };

	/** When true, the photos are read again each time the wallpaper becomes visible. */
	static boolean imageEnabled = true;
	static boolean backImageEnabled = true;

	/**
	 * Work posted here runs on the main thread, whatever thread posts it.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());

	int displayWidth, displayHeight, surfaceWidth, surfaceHeight, imageWidth, imageHeight;
	int scrollX, scrollY, desiredWidth, imageAttempts, backAttempts;
	/** Last touch position; -1 until the first touch, which centres the names. */
	int textX = -1, textY = -1;
	/** Settings: background image, my photo, effect, name position, name animation and font. */
	int backgroundImage, photoMode, effect, layoutMode, nameAnimation, font;
	int textColor, shadowColor;
	boolean turnedBack, movingRight, photoShown, personalised, nameShown, scrolling;
	/** background: the own background photo. */
	Bitmap flowerBitmap, builtInBackground, background, firstPhoto, secondPhoto;
	Typeface typeface;
	String firstName, secondName;
	Matrix textMatrix;
	Paint textPaint, alphaPaint;
	/** Horizontal centre of the scrolling names. */
	private float textShift;

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine(this);
	}

	Bitmap loadBitmap(int resId) {
		return BitmapFactory.decodeResource(getResources(), resId);
	}

	void updateScreenSize() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		displayWidth = metrics.widthPixels;
		displayHeight = metrics.heightPixels;
	}

	void loadBuiltInBackground() {
		builtInBackground = loadBitmap(BACKGROUNDS[backgroundImage]);
	}

	void loadBackgroundPhoto() {
		background = loadPhoto("backimage.png");
	}

	void loadFirstPhoto() {
		// imageWidth and imageHeight must be positive first, because createScaledBitmap rejects a
		// zero size.
		firstPhoto = scalePhoto(loadPhoto("image.png"));
	}

	void loadSecondPhoto() {
		secondPhoto = scalePhoto(loadPhoto("image2.png"));
	}

	/** A photo that ChoosebackPhoto or MyPhoto saved, or null when there is none. */
	private Bitmap loadPhoto(String name) {
		File photo = new File(new File(Environment.getExternalStorageDirectory(), getPackageName()), name);
		// The result is also null when the file exists but cannot be decoded; scalePhoto passes
		// null through.
		return photo.exists() ? BitmapFactory.decodeFile(photo.getPath()) : null;
	}

	private Bitmap scalePhoto(Bitmap photo) {
		return photo == null ? null : Bitmap.createScaledBitmap(photo, imageWidth, imageHeight, true);
	}

	/** The names held still, with a shadow in shadowColor. */
	void drawShadowText(Canvas canvas) {
		textPaint.setShadowLayer(4, 3, 3, shadowColor);
		// textX is −1 before any touch, so the names start centred.
		drawNames(canvas, layoutMode == 0 && textX >= 0 ? textX : surfaceWidth / 2f);
	}

	/**
	 * The names move a few pixels right each frame; once past the right edge they come back in
	 * from the left. The gradient moves with them.
	 */
	void drawScrollingText(Canvas canvas) {
		// The shift is 4 px per frame, so the speed follows the frame rate, not elapsed time.
		textShift += 4;
		if (textShift > surfaceWidth * 1.5f) {
			// The names are centred on textShift, so at 1.5 widths they are half a width past the
			// right edge, and restarting at −0.5 widths brings them in from the left. At a width
			// of 1080, one pass runs from −540 to 1620, about 540 frames.
			textShift = -surfaceWidth / 2f;
		}
		textMatrix.setTranslate(textShift, 0);
		// textPaint must carry a shader; otherwise getShader returns null and this line throws.
		textPaint.getShader().setLocalMatrix(textMatrix);
		drawNames(canvas, textShift);
	}

	/**
	 * firstName above secondName, centred on x, as large as fits 90 % of the width. layoutMode 0
	 * puts them at the last touch (the centre before any), 1 near the top, 2 near the bottom.
	 */
	private void drawNames(Canvas canvas, float x) {
		textPaint.setTypeface(typeface);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// The size starts at a twelfth of the height, for example 160 on a 1920 surface.
		float size = surfaceHeight / 12f;
		textPaint.setTextSize(size);
		float widest = Math.max(textPaint.measureText(firstName), textPaint.measureText(secondName));
		if (widest > surfaceWidth * 0.9f) {
			// Text width scales with size, so this shrinks both lines until the wider one fills
			// exactly 90 % of the width. At size 160, a widest line of 1200 on a 1080 surface
			// gives 160 × 972 / 1200 = 129.6.
			size = size * surfaceWidth * 0.9f / widest;
			textPaint.setTextSize(size);
		}
		float y;
		if (layoutMode == 1) {
			y = size * 2;
		} else if (layoutMode == 2) {
			// The second line sits 1.2 sizes lower, so at size 160 on a 1920 surface the baselines
			// are 1600 and 1792.
			y = surfaceHeight - size * 2;
		} else {
			y = textY >= 0 ? textY : surfaceHeight / 2f;
		}
		canvas.drawText(firstName, x, y, textPaint);
		canvas.drawText(secondName, x, y + size * 1.2f, textPaint);
	}
}
