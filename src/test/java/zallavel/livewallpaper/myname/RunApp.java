/*
 * A single run that prints instead of asserting. It opens SplashActivity with a launcher intent
 * and lists the labels of the buttons that share set_wallpaper's parent. It then starts the
 * wallpaper through WallpaperHost, lets it run, and reads the last frame's canvas shadow. From
 * that it prints the pictures drawn, counted by kind, and each text with its position. The Config
 * shadows let the wallpaper's surface and engine run under Robolectric.
 */
package zallavel.livewallpaper.myname;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas.TextHistoryEvent;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * Starts the app in its host, Robolectric: the launcher screen as the phone's launcher opens it,
 * then the wallpaper as the system brings it up, and prints what shows. Run it with
 * {@code mvn -B test -Dtest=RunApp}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { WallpaperHost.Surface.class, WallpaperHost.Engine.class })
public class RunApp {

	@Test
	public void start() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ViewGroup buttons = (ViewGroup) Robolectric.buildActivity(SplashActivity.class, launcher).setup().get()
				.findViewById(R.id.set_wallpaper).getParent();
		System.out.println("Launcher screen buttons:");
		for (int i = 0; i < buttons.getChildCount(); i++) {
			// Every child must be a Button, or the cast throws.
			System.out.println("  [" + ((Button) buttons.getChildAt(i)).getText() + "]");
		}

		WallpaperHost.start();
		// The printed line counts this run as one second.
		WallpaperHost.run(1000);
		ShadowLegacyCanvas frame = Shadow.extract(WallpaperHost.Surface.lastFrame);
		System.out.println("Wallpaper: " + WallpaperHost.Surface.posts + " frames in 1 s; the last one drew:");
		Map<String, Integer> pictures = new TreeMap<String, Integer>();
		for (String drawn : frame.getDescription().split("\n")) {
			// Cutting at " at ", " scaled " or " transformed " drops the position part, so the
			// same picture drawn in several places counts under one entry.
			pictures.merge(drawn.split(" (at|scaled|transformed) ")[0], 1, Integer::sum);
		}
		pictures.forEach((picture, count) -> System.out.println("  " + count + " x " + picture));
		for (int i = 0; i < frame.getTextHistoryCount(); i++) {
			TextHistoryEvent text = frame.getDrawnTextEvent(i);
			System.out.println("  text \"" + text.text + "\" at (" + (int) text.x + ", " + (int) text.y + ")");
		}
	}
}
