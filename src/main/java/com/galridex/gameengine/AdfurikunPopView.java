/*
 * Registers an Adfurikun interstitial for a publisher ID and shows it by number. Each SDK call is
 * posted to the UI thread of the activity kept in the shared static field. addAdfurikunPopView
 * must run first, because showAdfurikunPopup uses that activity.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.util.Log;

import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;

public class AdfurikunPopView {
	static public Activity myActivity;

	public void addAdfurikunPopView (final String publishID, Activity mainActivity) {
		Log.v("AdfurikunPopView", "publishID=" + publishID);
		myActivity = mainActivity;
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdfurikunIntersAd.addIntersAdSetting(myActivity, publishID);
			}
		});
	}

	public void showAdfurikunPopup (final int num) {
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// num counts from 1, the SDK's index from 0
				AdfurikunIntersAd.showIntersAd(myActivity, num-1);
			}
		});
	}
}
