/*
 * Stand-in for the AppFlood ad SDK (an ad service, not part of this project): after initialize,
 * the full-screen ad is a plain dialog that names the network and the app key, and can be closed.
 * It reaches no network and logs what it is given.
 */
package com.appflood;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class AppFlood {
	private static String sAppKey;

	public static void initialize(Activity activity, String appKey, String secretKey, int adType) {
		sAppKey = appKey;
		Log.d("AppFlood", "initialize " + appKey + " adType=" + adType);
	}

	public static void showFullScreen(Activity activity) {
		Log.d("AppFlood", "showFullScreen " + sAppKey);
		if (sAppKey != null) {
			new AlertDialog.Builder(activity).setTitle("AppFlood").setMessage(sAppKey)
					.setPositiveButton("Close", null).show();
		}
	}
}
