/*
 * Drives SplashActivity under Robolectric. Each test calls launch() for a fresh, resumed instance,
 * then clicks views or presses back. It checks the queued intent, the latest toast or dialog, and
 * the "rating" value in the app's shared preferences. getNextStartedActivity pops one intent per
 * call. The rating tests launch twice so the second launch sees what the first stored.
 */
package zallavel.livewallpaper.myname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher screen, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/**
	 * setup() takes the activity through create, start and resume and makes it visible, so its
	 * layout and start-up work have run before the test touches it.
	 */
	private static SplashActivity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
	}

	@Test
	public void setLiveWallpaperOpensTheChooserWithAHint() {
		SplashActivity activity = launch();
		activity.findViewById(R.id.set_wallpaper).performClick();
		// The platform's live wallpaper chooser action, the same string as
		// WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER.
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER",
				shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals(activity.getString(R.string.choose_mynamelwp), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherAppButtonsOpenTheirListingOnlyWithANetwork() {
		SplashActivity activity = launch();
		// Parallel arrays: button i must open the store listing of package i.
		int[] buttons = { R.id.more_myname2, R.id.more_christmas, R.id.more_newyear };
		String[] apps = { "com.example.livewallpaper.myname2", "com.example.countdown.christmas",
				"com.example.countdown.newyear" };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals("market://details?id=" + apps[i],
					shadowOf(activity).getNextStartedActivity().getDataString());
		}

		// The clicks above ran on Robolectric's default connected network; clearing the active
		// network makes the activity see none.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		activity.findViewById(R.id.more_christmas).performClick();
		assertEquals("Network not available.", ShadowToast.getTextOfLatestToast());
		// Null also proves the loop drained the queue, so the offline click started nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void interstitialIsShownOnceLoaded() {
		launch();
		// The stub InterstitialAd reports loaded at once and its show() opens a plain Dialog, so
		// that dialog is the latest after launch.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backAsksForARatingUntilNeverIsChosen() {
		SplashActivity activity = launch();
		activity.onBackPressed();
		Dialog rating = ShadowDialog.getLatestDialog();
		rating.findViewById(R.id.rate_never).performClick();
		assertEquals("Never", activity.getSharedPreferences(SplashActivity.prefsName, 0).getString("rating", ""));
		assertTrue(activity.isFinishing());

		activity = launch();
		// This is the new launch's interstitial; assertSame below proves the stored "Never" kept
		// back from opening a rating dialog.
		Dialog latest = ShadowDialog.getLatestDialog();
		activity.onBackPressed();
		assertSame(latest, ShadowDialog.getLatestDialog());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateNowOpensThisAppsListingAndLaterJustCloses() {
		SplashActivity activity = launch();
		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.rate_now).performClick();
		assertEquals("market://details?id=com.example.livewallpaper.myname",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());

		activity = launch();
		activity.onBackPressed();
		Dialog rating = ShadowDialog.getLatestDialog();
		rating.findViewById(R.id.rate_later).performClick();
		assertTrue(activity.isFinishing());
		// Later dismisses the rating dialog as well as finishing.
		assertTrue(!rating.isShowing());
		// Later stores nothing, so the getString default comes back.
		assertEquals("", activity.getSharedPreferences(SplashActivity.prefsName, 0).getString("rating", ""));
	}
}
