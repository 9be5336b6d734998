/*
 * Checks what CommonFunction reports about the device and the app: version strings, tablet size,
 * model name, current time in seconds, installed packages and display language.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.Locale;

public class DeviceInfoTest extends GameTestBase {

	@Test
	public void answersTheDeviceAndTheApp() {
		assertEquals("1.0", CommonFunction.getPackageVersion());
		assertEquals("15", CommonFunction.getOSVersion());
		assertFalse(CommonFunction.isTablet());
		ShadowBuild.setModel("Galaxy Example Phone Model 2000");
		// Model names are cut to 25 characters, so "Galaxy Example Phone Model 2000" becomes
		// "Galaxy Example Phone Mode", while "Pixel 9" is short enough to pass unchanged.
		assertEquals("Galaxy Example Phone Mode", CommonFunction.getModelName());
		ShadowBuild.setModel("Pixel 9");
		assertEquals("Pixel 9", CommonFunction.getModelName());
		// Seconds since the epoch, allowed to differ by up to 2 from the test's own clock.
		assertEquals(System.currentTimeMillis() / 1000, CommonFunction.getCurrentTime(), 2);

		PackageInfo twitter = new PackageInfo();
		twitter.packageName = "com.twitter.android";
		shadowOf(activity.getPackageManager()).installPackage(twitter);
		assertTrue(CommonFunction.isAppInstalled("com.twitter.android"));
		// Matching is on the whole package name; a prefix does not count.
		assertFalse(CommonFunction.isAppInstalled("com.twitter"));
	}

	/**
	 * The large qualifier makes the screen count as a tablet, and the French locale sets the
	 * language name that is reported.
	 */
	@Test
	@Config(qualifiers = "fr-rFR-large")
	public void largeScreenIsATabletAndLanguageFollowsTheLocale() {
		assertTrue(CommonFunction.isTablet());
		assertEquals(Locale.FRANCE.getDisplayName(), CommonFunction.getApplicationLanguage());
	}
}
