/*
 * Stand-in for the Adfurikun ad network's interstitial (an ad service, not part of this project):
 * each setting added is one interstitial, shown as a plain dialog that names the network and the
 * id it was given, and can be closed. It reaches no network and logs what it is given.
 */
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdfurikunIntersAd {
	private static final List<String> sAppIds = new ArrayList<String>();

	public static void addIntersAdSetting(Activity activity, String appId) {
		sAppIds.add(appId);
		Log.d("AdfurikunIntersAd", "addIntersAdSetting " + (sAppIds.size() - 1) + " " + appId);
	}

	public static void showIntersAd(Activity activity, int index) {
		Log.d("AdfurikunIntersAd", "showIntersAd " + index);
		if (index >= 0 && index < sAppIds.size()) {
			new AlertDialog.Builder(activity).setTitle("Adfurikun").setMessage(sAppIds.get(index))
					.setPositiveButton("Close", null).show();
		}
	}
}
