/*
 * Checks local notifications. Scheduling sets alarms, and each tag gets a numeric ID that
 * getScheduledNotifications lists. Cancelling all of them leaves the ABSOLUTE_GIFT tag in place.
 * Kept tags are saved to preferences under NotifList as "tag,id:" entries and read back after a
 * restart, and new tags skip IDs that are already kept. A fired alarm posts its notification and
 * drops its tag from the list.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.galridex.moneymultiplier.AppActivity;
import com.galridex.moneymultiplier.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

public class NotificationTest extends GameTestBase {

	ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
	}

	List<Notification> posted() {
		return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/**
	 * Reads the kept list as stored, or null when nothing has been saved.
	 */
	String savedList() {
		return PreferenceManager.getDefaultSharedPreferences(activity).getString("NotifList", null);
	}

	@Test
	public void schedulesCancelsAndKeepsAbsoluteTags() {
		long now = System.currentTimeMillis();
		// 5 and 30 put the first alarm 5 × 60000 + 30 × 1000 = 330000 ms from now.
		CommonFunction.scheduleNotification("Daily bonus", "DAILY", 5, 30, false, 0);
		CommonFunction.scheduleNotification("Gift", "ABSOLUTE_GIFT", 60, 0, false, 1);
		CommonFunction.scheduleNotification("Come back", "COMEBACK", 120, 0, false, 0);
		List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
		assertEquals(3, scheduled.size());
		assertEquals(now + 330000, scheduled.get(0).triggerAtTime, 1000);
		// The second alarm repeats once a day, every 86400000 ms.
		assertEquals(86400000L, scheduled.get(1).interval);
		// Each line is a tag and its ID; IDs go 0, 1, 2 in scheduling order.
		assertEquals("DAILY 0\nABSOLUTE_GIFT 1\nCOMEBACK 2\n", CommonFunction.getScheduledNotifications());
		assertTrue(CommonFunction.isNotificationScheduled("DAILY"));

		CommonFunction.cancelNotification("DAILY");
		assertFalse(CommonFunction.isNotificationScheduled("DAILY"));
		// Cancelling one tag removes only its alarm, taking the count from 3 to 2.
		assertEquals(2, alarms().getScheduledAlarms().size());
		CommonFunction.cancelAllNotifications();
		// Only the ABSOLUTE_GIFT alarm survives cancelling all, and it alone is saved.
		assertEquals(1, alarms().getScheduledAlarms().size());
		assertEquals("ABSOLUTE_GIFT,1:", savedList());

		// After a restart, init reads the list back and the next tag moves past the kept ID
		Robolectric.buildActivity(AppActivity.class).setup();
		CommonFunction.scheduleNotification("Daily bonus", "DAILY", 5, 0, true, 0);
		// The kept tag is listed first, and DAILY takes 0 because 1 is held by the kept tag.
		assertEquals("ABSOLUTE_GIFT 1\nDAILY 0\n", CommonFunction.getScheduledNotifications());
	}

	@Test
	public void newIdsMovePastKeptAbsoluteIdsInAnyOrder() {
		CommonFunction.scheduleNotification("Daily coins are ready", "DAILY", 1, 0, false, 1);
		// DAILY gets 0 and ABSOLUTE_GIFT gets 1; cancelling all then leaves only the gift, at 1.
		CommonFunction.scheduleNotification("Gift waiting", "ABSOLUTE_GIFT", 0, 30, true, 0);
		CommonFunction.cancelAllNotifications();
		CommonFunction.scheduleNotification("Come back", "COMEBACK", 10, 0, false, 0);
		CommonFunction.scheduleNotification("Bonus time", "BONUS", 20, 0, false, 0);
		// The new tags take 0, skip the kept 1, and go on to 2.
		assertEquals("ABSOLUTE_GIFT 1\nCOMEBACK 0\nBONUS 2\n", CommonFunction.getScheduledNotifications());
		List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
		assertEquals(3, scheduled.size());
		for (ScheduledAlarm alarm : scheduled) {
			// None of the three pending alarms was cancelled when the new tags took their IDs.
			assertFalse(shadowOf(alarm.operation).isCanceled());
		}
	}

	@Test
	public void alarmPostsTheNotificationAndDropsItsTag() {
		CommonFunction.scheduleNotification("Your money has grown", "DAILY", 1, 0, false, 0);
		CommonFunction.scheduleNotification("Gift", "ABSOLUTE_GIFT", 2, 0, false, 0);
		// Fires the DAILY alarm, the first one scheduled.
		alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
		idle();
		assertEquals("Your money has grown", posted().get(0).extras.getString(Notification.EXTRA_TEXT));
		assertEquals(activity.getString(R.string.app_name), posted().get(0).extras.getString(Notification.EXTRA_TITLE));
		// The fired tag is dropped from the saved list, leaving only the gift.
		assertEquals("ABSOLUTE_GIFT,1:", savedList());

		// With the game not running, the saved list alone is updated
		CommonFunction._notifList = null;
		// Fires the remaining alarm, the gift, which is now first in the list.
		alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
		idle();
		assertEquals(2, posted().size());
		// With no in-memory list, the saved list is still trimmed, here down to empty.
		assertEquals("", savedList());
	}

	@Test
	public void alarmReceiverPostsItsMessage() {
		// The receiver takes its text from the myMsg extra.
		activity.sendBroadcast(new Intent(activity, alarmReceiver.class).putExtra("myMsg", "Lives are full"));
		idle();
		assertEquals("Lives are full", posted().get(0).tickerText.toString());
		// Tapping it opens the game
		assertEquals(AppActivity.class.getName(), shadowOf(posted().get(0).contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
