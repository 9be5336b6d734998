/*
 * Sets up Amazon ads: init registers the app key and test mode, adds a banner to the activity's
 * content, and starts loading both the banner and an interstitial. The banner is added invisible,
 * and showBanner and hideBanner only flip its visibility, while showDialog shows the interstitial.
 * Every step is posted to the UI thread and the views live in static fields, so init must come
 * before the other calls.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;

public class Amazon {
	static public Activity myActivity;
	static public AdLayout myBanner;
	static public InterstitialAd myInterstitial;

	public void init (final String appKey, Activity mainActivity, final boolean debug) {
		Log.v("Amazon", "appKey=" + appKey + " debug=" + debug);
		myActivity = mainActivity;
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Test mode and the key are set before any ad view is created or loaded.
				AdRegistration.enableTesting(debug);
				AdRegistration.setAppKey(appKey);

				myBanner = new AdLayout(myActivity);
				FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				myActivity.addContentView(myBanner, adParams);
				myBanner.setVisibility(View.INVISIBLE);
				myBanner.loadAd();

				myInterstitial = new InterstitialAd(myActivity);
				myInterstitial.loadAd();
			}
		});
	}

	public void showBanner () {
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				myBanner.setVisibility(View.VISIBLE);
			}
		});
	}

	public void hideBanner () {
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				myBanner.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void showDialog () {
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				myInterstitial.showAd();
				// Load the next one for the following call
				myInterstitial.loadAd();
			}
		});
	}
}
