/*
 * Base class for the game tests. It gives each test a freshly set-up AppActivity, plus helpers
 * that read what the code under test did: tasks run on the main looper, activities started,
 * dialogs shown and log lines written.
 */
package com.galridex.gameengine;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.galridex.moneymultiplier.AppActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Android starts AppActivity before each test, as the game's C++ code finds it. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	AppActivity activity;

	@Before
	public void startApp() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/**
	 * Runs the tasks queued on the main looper, such as work posted with runOnUiThread, before a
	 * test reads the results.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Removes and returns the next started intent, so each call sees a later one, and returns null
	 * when none is left.
	 */
	Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	/**
	 * Needs an exact match on both the tag and the message.
	 */
	static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}
}
