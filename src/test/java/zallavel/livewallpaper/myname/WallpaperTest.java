/*
 * Runs the wallpaper engine with WallpaperHost's shadows. Each test commits settings to the app's
 * shared preferences, starts the engine and advances time with run(). It then inspects the last
 * frame, either its text description or its drawn text events. Several tests change a setting
 * mid-run and expect the following frames to show it.
 */
package zallavel.livewallpaper.myname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zallavel.livewallpaper.myname.WallpaperHost.run;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas.TextHistoryEvent;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadow.api.Shadow;

/** The wallpaper as the system runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { WallpaperHost.Surface.class, WallpaperHost.Engine.class })
public class WallpaperTest {
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences(SplashActivity.prefsName, 0);

	private static ShadowLegacyCanvas frame() {
		return Shadow.extract(WallpaperHost.Surface.lastFrame);
	}

	private static String drawn() {
		// The legacy canvas's description lists the frame's drawing calls, naming bitmaps by
		// resource name or file, which is what the contains checks match.
		return frame().getDescription();
	}

	@Test
	public void drawsFramesWhileVisibleAndStopsWhenHidden() {
		WallpaperEngine engine = WallpaperHost.start();
		int posts = WallpaperHost.Surface.posts;
		run(180);
		// At least 9 posts in 180 ms means frames come about every 20 ms or faster; the 20 ms runs
		// in other tests rely on that.
		assertTrue(WallpaperHost.Surface.posts >= posts + 9);
		assertTrue(drawn().contains("drawable/background0"));

		engine.onVisibilityChanged(false);
		posts = WallpaperHost.Surface.posts;
		run(500);
		assertEquals(posts, WallpaperHost.Surface.posts);
	}

	@Test
	public void effectSettingPicksFlowersSparklesOrBoth() {
		WallpaperHost.start();
		// Each row: effect value, whether flowerfall is drawn, whether ffff is drawn; "2" expects
		// both.
		String[][] effects = { { "0", "true", "false" }, { "1", "false", "true" }, { "2", "true", "true" } };
		for (String[] effect : effects) {
			prefs.edit().putString("effect", effect[0]).commit();
			run(40);
			assertEquals(effect[0], Boolean.valueOf(effect[1]), drawn().contains("drawable/flowerfall"));
			assertEquals(effect[0], Boolean.valueOf(effect[2]), drawn().contains("drawable/ffff"));
		}
	}

	@Test
	public void personalisedBackgroundIsTheSavedPhotoElseTheChosenBuiltIn() throws Exception {
		prefs.edit().putBoolean("personalised", true).putString("bgimage", "2").commit();
		WallpaperHost.savePhoto("backimage.png", 60, 60);
		WallpaperEngine engine = WallpaperHost.start();
		run(20);
		assertTrue(drawn().contains("backimage.png"));

		// Overwrites the photo, then deletes it, so no saved photo is left.
		WallpaperHost.savePhoto("backimage.png", 1, 1).delete();
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		// Checked without run(): becoming visible draws a frame at once, and that frame already
		// falls back to background2.
		assertTrue(drawn().contains("drawable/background2"));
	}

	@Test
	public void tapSpawnsASparkleAndTouchMovesTheNames() {
		prefs.edit().putString("animatedname", "1").putString("myname_position", "0").commit();
		WallpaperEngine engine = WallpaperHost.start();
		// Cleared so the one particle found next is the tap's sparkle.
		engine.particles.clear();
		engine.onCommand("android.wallpaper.tap", 100, 200, 0, null, false);
		Particle sparkle = engine.particles.iterator().next();
		assertEquals(100, sparkle.x, 0);
		assertEquals(200, sparkle.y, 0);

		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 600, 0));
		run(20);
		// animatedname "1" holds the names still, as the font test shows, so the first drawn text
		// lands where the finger went down.
		assertEquals(50, frame().getDrawnTextEvent(0).x, 0);
		assertEquals(600, frame().getDrawnTextEvent(0).y, 0);
	}

	@Test
	public void namesShowInTheChosenFontAndColoursScrollingOrStill() {
		prefs.edit().putString("myNmae", "Ann").putString("myNmaes", "Bob").putString("font", "1")
				.putInt("color_Text", Color.BLUE).putInt("scolor_Text", Color.GREEN)
				.putString("animatedname", "1").commit();
		WallpaperEngine engine = WallpaperHost.start();
		run(20);
		TextHistoryEvent first = frame().getDrawnTextEvent(0);
		TextHistoryEvent second = frame().getDrawnTextEvent(1);
		assertEquals("Ann", first.text);
		assertEquals("Bob", second.text);
		// Larger y: the second name is drawn below the first.
		assertTrue(second.y > first.y);
		assertEquals(Typeface.createFromAsset(engine.service.getAssets(), "font1.ttf"), first.paint.getTypeface());
		// scolor_Text becomes the paint's shadow layer colour, while color_Text lands in the
		// service's textColor.
		assertEquals(Color.GREEN, shadowOf(first.paint).getShadowColor());
		assertEquals(Color.BLUE, engine.service.textColor);
		run(20);
		assertEquals(first.x, frame().getDrawnTextEvent(0).x, 0);

		prefs.edit().putString("animatedname", "0").commit();
		run(20);
		float x = frame().getDrawnTextEvent(0).x;
		run(20);
		// With animatedname "0" the names scroll, so x differs across 20 ms.
		assertNotEquals(x, frame().getDrawnTextEvent(0).x, 0);
	}

	/** A screen whose half height is no multiple of the 5 px step still turns the photo back. */
	@Test
	@Config(qualifiers = "w480dp-h854dp")
	public void myPhotoSettingShowsOneMovingPhotoTwoTakingTurnsOrNone() throws Exception {
		WallpaperHost.savePhoto("image.png", 200, 200);
		WallpaperHost.savePhoto("image2.png", 200, 200);
		// myPhoto "2" shows no photo; effect "1" draws only the ffff sparkles.
		prefs.edit().putString("effect", "1").putString("myPhoto", "2").commit();
		WallpaperEngine engine = WallpaperHost.start();
		run(20);
		assertFalse(drawn().contains("image"));

		prefs.edit().putString("myPhoto", "0").commit();
		run(20);
		assertTrue(drawn().contains("image.png"));
		int x = engine.service.scrollX;
		run(100);
		assertNotEquals(x, engine.service.scrollX);

		prefs.edit().putString("myPhoto", "1").commit();
		run(5500);
		// Taking turns: after 5.5 s the second photo is drawn, and 3.5 s later the first again.
		assertTrue(drawn().contains("image2.png"));
		run(3500);
		assertTrue(drawn().contains("image.png"));
	}

	@Test
	public void settingChangedWhileRunningShowsInTheNextFrame() {
		WallpaperHost.start();
		run(20);
		assertTrue(drawn().contains("drawable/background0"));
		prefs.edit().putString("bgimage", "3").commit();
		run(20);
		assertTrue(drawn().contains("drawable/background3"));
	}
}
