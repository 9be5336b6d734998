/*
 * Stand-in for Amazon's interstitial ad (an ad service, not part of this project): once loaded,
 * it shows as a plain dialog that names the network and the app key, and can be closed. It
 * reaches no network and logs what it is asked.
 */
package com.amazon.device.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class InterstitialAd {
	private final Activity mActivity;
	private boolean mLoaded;

	public InterstitialAd(Activity activity) {
		mActivity = activity;
	}

	public boolean loadAd() {
		mLoaded = AdRegistration.sAppKey != null;
		Log.d("InterstitialAd", "loadAd " + mLoaded);
		return mLoaded;
	}

	public boolean showAd() {
		Log.d("InterstitialAd", "showAd " + mLoaded);
		if (!mLoaded) {
			return false;
		}
		mLoaded = false;
		new AlertDialog.Builder(mActivity).setTitle("Amazon").setMessage(AdRegistration.sAppKey)
				.setPositiveButton("Close", null).show();
		return true;
	}
}
