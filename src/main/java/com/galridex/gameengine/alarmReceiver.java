/*
 * Turns a broadcast into a status-bar notification whose text is the intent's myMsg extra; tapping
 * it opens AppActivity and removes the notification.
 */
package com.galridex.gameengine;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galridex.moneymultiplier.AppActivity;
import com.galridex.moneymultiplier.R;

public class alarmReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		NotificationManager mManager;
		 
		mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Null when the extra is absent, giving a notification with no text.
		String myMsg = intent.getStringExtra("myMsg");

		Intent appIntent = new Intent(context, AppActivity.class);
		Notification notification = new Notification(R.drawable.icon,myMsg,System.currentTimeMillis());
	
		// With these flags an existing AppActivity on the task is brought to the front and reused
		// instead of stacked again.
		appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, refreshing its extras
		// each time.
		PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(context,"ミユキSNS",myMsg,pendingNotificationIntent);
		
		// The fixed id 0 makes each new notification replace the previous one.
		mManager.notify(0, notification);
	}
	
}
