/*
 * Checks the app's start on Robolectric. The package's launch intent must resolve to AppActivity.
 * A notification list stored in default preferences before launch must come back formatted after a
 * whole activity lifecycle.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.galridex.moneymultiplier.AppActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTestBase {

	@Test
	public void androidStartsAppActivityAndItsLifecycleReachesCommonFunction() {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage("com.galridex.moneymultiplier");
		assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals("com.galridex.moneymultiplier", CommonFunction.getPackageName());

		// A list saved before the start is read back by init
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("NotifList", "DAILY,0:ABSOLUTE_GIFT,3:").commit();
		Robolectric.buildActivity(AppActivity.class).setup(new Bundle()).saveInstanceState(new Bundle()).pause().stop().destroy();
		assertEquals("DAILY 0\nABSOLUTE_GIFT 3\n", CommonFunction.getScheduledNotifications());
	}
}
