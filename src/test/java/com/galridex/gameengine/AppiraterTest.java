/*
 * Checks how the rating prompt counts launches. showAppirater is called once per launch, and the
 * prompt appears on the fifth call. Rate opens the store page and ends the prompting, Later starts
 * a fresh count of five, and No thanks also ends it.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galridex.moneymultiplier.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AppiraterTest extends GameTestBase {

	/**
	 * Returns the latest dialog after n calls, or null when none has been shown yet.
	 */
	static AlertDialog launches(int n) {
		for (int i = 0; i < n; i++) {
			CommonFunction.showAppirater();
		}
		return dialog();
	}

	@Test
	public void promptsAfterFiveLaunchesAndRateOpensTheStore() {
		assertNull(launches(4));
		AlertDialog prompt = launches(1);
		assertEquals("Rate " + activity.getString(R.string.app_name), org.robolectric.Shadows.shadowOf(prompt).getTitle().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("https://play.google.com/store/apps/details?id=com.galridex.moneymultiplier", started().getDataString());
		// Ten more launches show nothing new, so the latest dialog is still this prompt.
		assertSame(prompt, launches(10));
	}

	@Test
	public void laterCountsAgainAndNoThanksStopsAsking() {
		launches(5).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog prompt = launches(5);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertSame(prompt, launches(10));
	}
}
