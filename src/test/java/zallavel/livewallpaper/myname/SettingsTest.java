/*
 * The first test starts a wallpaper engine through WallpaperHost. It then checks that the banner
 * became visible, that each photo and name item starts its screen, and that an Effect choice is
 * both stored and seen by the running engine's service. The second test drives the text and shadow
 * colour pickers through pick, which always moves the same slider, and checks what each button
 * stores.
 */
package zallavel.livewallpaper.myname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListView;

/** The settings screen, started as the wallpaper chooser starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { WallpaperHost.Surface.class, WallpaperHost.Engine.class })
public class SettingsTest {

	@Test
	public void itemsOpenTheirScreensAndAListChoiceReachesTheRunningWallpaper() {
		WallpaperEngine engine = WallpaperHost.start();
		ZallaVelSettings settings = Robolectric.buildActivity(ZallaVelSettings.class).setup().get();
		// The banner starts hidden, so a visible banner shows the ad listener saw a load.
		assertEquals(View.VISIBLE, settings.adView.getVisibility());

		ShadowListView list = shadowOf(settings.getListView());
		String[] items = { "My background photo", "My name", "Pick my photo", "Pick my second photo" };
		Class<?>[] screens = { ChoosebackPhoto.class, MyName.class, MyPhoto.class, MySecondPhoto.class };
		for (int i = 0; i < items.length; i++) {
			list.clickFirstItemContainingText(items[i]);
			// getNextStartedActivity takes each started intent off the queue, so item i is matched
			// only with screens[i].
			assertEquals(screens[i].getName(),
					shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		}

		list.clickFirstItemContainingText("Effect");
		AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
		// List item 1 is stored as the string "1" and reaches the engine as the int 1.
		shadowOf(choices).clickOnItem(1);
		// The list closes itself through its window, which Robolectric never attaches.
		choices.dismiss();
		// Runs everything posted to the main thread before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		SharedPreferences prefs = settings.getSharedPreferences(SplashActivity.prefsName, 0);
		assertEquals("1", prefs.getString(settings.getString(R.string.preferences_effect_key), null));
		// The engine holds the service it was created with, so this is the shared field the
		// wallpaper draws from.
		assertEquals(1, engine.service.effect);
	}

	/** Opens a colour picker, moves its red slider to 0 and presses the button. */
	private static void pick(ShadowListView list, String item, int button) {
		list.clickFirstItemContainingText(item);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1)).setProgress(0);
		// BUTTON_POSITIVE keeps the colour, and BUTTON_NEGATIVE cancels.
		picker.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void colourPickersStoreTheTextAndShadowColours() {
		ZallaVelSettings settings = Robolectric.buildActivity(ZallaVelSettings.class).setup().get();
		SharedPreferences prefs = settings.getSharedPreferences(SplashActivity.prefsName, 0);
		ShadowListView list = shadowOf(settings.getListView());

		pick(list, "Text colour", DialogInterface.BUTTON_POSITIVE);
		// The text colour is stored under "color_Text".
		assertEquals(Color.GREEN, prefs.getInt("color_Text", 0));

		pick(list, "Shadow colour", DialogInterface.BUTTON_NEGATIVE);
		// Cancel writes nothing, so the key is still absent.
		assertFalse(prefs.contains("scolor_Text"));
		pick(list, "Shadow colour", DialogInterface.BUTTON_POSITIVE);
		assertEquals(Color.BLACK, prefs.getInt("scolor_Text", 0));
	}
}
