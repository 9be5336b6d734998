/*
 * Runs the start once without assertions and prints what CommonFunction reports: package, device
 * and language, then the scheduled notification list before and after cancelling all of them.
 */
package com.galridex.moneymultiplier;

import com.galridex.gameengine.CommonFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: Android starts AppActivity, then the game's part, a few CommonFunction calls. */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() {
		// setup takes AppActivity through create, start and resume before any of the
		// CommonFunction calls below.
		Robolectric.buildActivity(AppActivity.class).setup();
		System.out.println("package: " + CommonFunction.getPackageName() + " " + CommonFunction.getPackageVersion());
		System.out.println("device: " + CommonFunction.getModelName() + ", Android " + CommonFunction.getOSVersion()
				+ ", tablet " + CommonFunction.isTablet() + ", " + CommonFunction.getApplicationLanguage());
		CommonFunction.scheduleNotification("Your money has multiplied!", "DAILY_BONUS", 60, 0, false, 1);
		CommonFunction.scheduleNotification("Come back and collect", "ABSOLUTE_REMINDER", 5, 30, true, 0);
		System.out.print("scheduled notifications:\n" + CommonFunction.getScheduledNotifications());
		// The second print shows what the list holds once every notification is cancelled.
		CommonFunction.cancelAllNotifications();
		System.out.print("after cancelAllNotifications:\n" + CommonFunction.getScheduledNotifications());
	}
}
