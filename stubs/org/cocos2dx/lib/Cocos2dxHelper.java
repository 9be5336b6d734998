/*
 * Stand-in for the cocos2d-x engine's helper: only the package name of the activity that the
 * engine was started with.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
	private static String sPackageName;

	static void init(Activity activity) {
		sPackageName = activity.getApplicationInfo().packageName;
	}

	public static String getCocos2dxPackageName() {
		return sPackageName;
	}
}
