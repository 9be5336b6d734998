/*
 * Stand-in for Amazon's mobile ads registration (an ad service, not part of this project): it
 * keeps the app key and the test mode, and logs them. It reaches no network.
 */
package com.amazon.device.ads;

import android.util.Log;

public class AdRegistration {
	static String sAppKey;
	static boolean sTesting;

	public static void setAppKey(String appKey) {
		sAppKey = appKey;
		Log.d("AdRegistration", "setAppKey " + appKey);
	}

	public static void enableTesting(boolean testing) {
		sTesting = testing;
		Log.d("AdRegistration", "enableTesting " + testing);
	}
}
