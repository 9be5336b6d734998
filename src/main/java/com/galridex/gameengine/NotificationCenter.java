/*
 * Handles a broadcast by posting a status-bar notification built from the intent's ID, message and
 * tag extras; tapping it opens AppActivity. It then removes the first saved pending-notification
 * entry whose key contains the tag and writes the remaining entries to shared preferences under
 * NotifList. When CommonFunction._notifList is loaded it is edited in place. Otherwise the list is
 * rebuilt from the saved string, edited and saved without being kept in memory.
 */
package com.galridex.gameengine;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;

import com.galridex.moneymultiplier.AppActivity;
import com.galridex.moneymultiplier.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class NotificationCenter extends BroadcastReceiver
{
	static int _notifID = 0;
	
	public void onReceive(Context pContext, Intent pIntent) 
	{
		Log.d("NotificationCenter", "Received");
		
	    NotificationManager notifMgr = (NotificationManager) pContext.getSystemService(Context.NOTIFICATION_SERVICE);
	    
	    // NotifID must be a decimal string, because a missing or non-numeric extra makes
	    // Integer.valueOf throw NumberFormatException.
	    _notifID = Integer.valueOf(pIntent.getStringExtra("NotifID"));
	    Log.d("NotificationCenter", "NotifID " + _notifID);
        String notifMsg = pIntent.getStringExtra("NotifMsg");
        Log.d("NotificationCenter", "NotifMsg " + notifMsg);
	    String notifTag = pIntent.getStringExtra("NotifTag");
	    Log.d("NotificationCenter", "NotifTag " + notifTag );
	    
	    // Pending Intents for push actions
        Intent appIntent = new Intent(pContext, AppActivity.class);
        if (Build.VERSION.SDK_INT < 16)
        	appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Using the ID as the request code gives each notification ID its own PendingIntent, and
        // FLAG_CANCEL_CURRENT replaces an earlier one with the same ID.
        PendingIntent contentIntent = PendingIntent.getActivity(pContext, _notifID, appIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Notification notif;
        
        // Below API 16 the deprecated constructor and setLatestEventInfo are used, and the
        // class-level annotation silences their warnings. Both paths cancel the notification when
        // it is tapped.
        if (Build.VERSION.SDK_INT < 16)
        {
                notif = new Notification(R.drawable.icon, notifMsg, System.currentTimeMillis());                            
                notif.flags |= Notification.FLAG_AUTO_CANCEL;                
                notif.setLatestEventInfo(pContext, pContext.getString(R.string.app_name), notifMsg, contentIntent);          
        }
        else
        {
        	notif = new Notification.Builder(pContext)		    			
		    		.setSmallIcon(R.drawable.icon)
		    		.setContentTitle(pContext.getString(R.string.app_name))
		    		.setContentText(notifMsg)
		    		.setContentIntent(contentIntent)
		    		.setWhen(System.currentTimeMillis())
		    		.setAutoCancel(true)
		    		.build();
        }
        
        // A later notification with the same ID replaces this one.
        notifMgr.notify(_notifID, notif);
        
        if (CommonFunction._notifList != null)
        {
	        for (Pair<String, String> tmp : CommonFunction._notifList)
	        {
	            // Matches by substring, not by equality, and removes only the first hit. The break
	            // also prevents a ConcurrentModificationException from removing an entry during
	            // the for-each.
	            if (tmp.first.contains(notifTag))
	            {
	                CommonFunction._notifList.remove(tmp);
	                break;
	            }
	        }
	        
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(pContext);
	        
	        // Each pair is saved as first,second followed by a colon, so ("a","1") and ("b","2")
	        // give "a,1:b,2:".
	        StringBuilder saveList = new StringBuilder();
	        
	        for (Pair<String, String> tmp : CommonFunction._notifList)
	        {
	            saveList.append(tmp.first);
	            saveList.append(",");
	            saveList.append(tmp.second);
	            saveList.append(":");
	        }

	        // commit writes synchronously before the receiver returns.
	        sp.edit().putString("NotifList", saveList.toString()).commit();
        }
        else
        {
	        List<Pair<String, String>> savedPair = new ArrayList<Pair<String, String>>();
	        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(pContext);
	                        
	        String savedNotifList = sp.getString("NotifList", "");
	        if (!savedNotifList.isEmpty())
	        {
	            // split drops the trailing empty piece, so "a,1:b,2:" yields two pairs. Neither
	            // field may contain a comma or a colon, and a piece without a comma throws on
	            // notifs[1].
	            String [] notifPair = savedNotifList.split(":");
	            for (String tmpPair : notifPair)
	            {
	                String [] notifs = tmpPair.split(",");
	                savedPair.add(new Pair<String, String>(notifs[0], notifs[1]));
	            }
	    	}
	        
	        for (Pair<String, String> tmp : savedPair)
	        {
	            if (tmp.first.contains(notifTag))
	            {
	                savedPair.remove(tmp);
	                break;
	            }
	        }
	        
	        StringBuilder saveList = new StringBuilder();
	        
	        for (Pair<String, String> tmp : savedPair)
	        {
	            saveList.append(tmp.first);
	            saveList.append(",");
	            saveList.append(tmp.second);
	            saveList.append(":");
	        }

	        sp.edit().putString("NotifList", saveList.toString()).commit();
        }
	}

}
