/*
 * Supplies the system's side so WallpaperTest can run an engine. The Surface shadow hands out
 * recording canvases and counts posted frames. The Engine shadow fixes the size and preview
 * answers. start() makes the lifecycle calls in the system's order, and run() moves the main
 * looper's clock so posted frame callbacks fire. Surface's statics are never reset here, so
 * callers compare posts with a count read first.
 */
package zallavel.livewallpaper.myname;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * The system's part of a live wallpaper under Robolectric, which gives an engine no window: a
 * surface to draw on and the engine's link to the wallpaper manager. Enable both shadows with
 * {@code @Config(shadows = {WallpaperHost.Surface.class, WallpaperHost.Engine.class})}.
 */
public class WallpaperHost {

	/**
	 * Each lock hands out a fresh 480x800 canvas that records what is drawn (no bitmap behind it:
	 * legacy graphics can't copy a bitmap that lies wholly off it), kept as the last frame.
	 */
	@Implements(className = "com.android.internal.view.BaseSurfaceHolder", isInAndroidSdk = false)
	public static class Surface {
		static Canvas lastFrame;
		static int posts;

		@Implementation
		protected Canvas lockCanvas() {
			// A new Canvas per lock, so the description read later holds only the latest frame's
			// drawing.
			lastFrame = new Canvas();
			ShadowLegacyCanvas canvas = Shadow.extract(lastFrame);
			// Matches the 480x800 that start() reports in onSurfaceChanged.
			canvas.setWidth(480);
			canvas.setHeight(800);
			return lastFrame;
		}

		@Implementation
		protected Canvas lockCanvas(Rect dirty) {
			// The dirty rectangle is ignored; the whole canvas is returned each time.
			return lockCanvas();
		}

		@Implementation
		protected void unlockCanvasAndPost(Canvas canvas) {
			posts++;
		}
	}

	/** The wallpaper runs on the home screen, two screens wide, not in the chooser's preview. */
	@Implements(WallpaperService.Engine.class)
	public static class Engine {
		@Implementation
		protected int getDesiredMinimumWidth() {
			return 960;
		}

		@Implementation
		protected boolean isPreview() {
			return false;
		}
	}

	/** Brings the wallpaper up as the system does: create, size 480x800, show. */
	static WallpaperEngine start() {
		ZallaVelService service = Robolectric.setupService(ZallaVelService.class);
		WallpaperEngine engine = (WallpaperEngine) service.onCreateEngine();
		// Order matters: create, then size, then show; becoming visible last is what starts the
		// frames the tests count.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 480, 800);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** The folder of the app's photos (image.png, image2.png, backimage.png). */
	static File photo(String name) {
		File folder = new File(Environment.getExternalStorageDirectory(), "zallavel.livewallpaper.myname");
		// Creates the folder so savePicture's FileOutputStream can create the file; the false
		// result for an existing folder is ignored.
		folder.mkdirs();
		return new File(folder, name);
	}

	/** Writes a w x h picture as the app's photo of that name. */
	static File savePhoto(String name, int w, int h) throws IOException {
		return savePicture(photo(name), w, h);
	}

	static File savePicture(File file, int w, int h) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A blank ARGB_8888 bitmap of w x h; PNG is lossless, so the quality 100 is ignored.
			Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Runs the frames posted during the given time. */
	static void run(long millis) {
		// Runs every task falling due within millis, including tasks posted meanwhile, so a
		// self-reposting frame loop keeps going for the whole span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
