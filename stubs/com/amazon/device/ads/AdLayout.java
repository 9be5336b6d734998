/*
 * Stand-in for Amazon's banner ad view (an ad service, not part of this project): a plain solid
 * bar in place of the ad. It reaches no network and logs what it is asked.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdLayout extends View {

	public AdLayout(Context context) {
		super(context);
		setBackgroundColor(0xffef6c00);
		setMinimumWidth(320);
		setMinimumHeight(50);
	}

	public boolean loadAd() {
		Log.d("AdLayout", "loadAd " + AdRegistration.sAppKey + (AdRegistration.sTesting ? " (test)" : ""));
		return AdRegistration.sAppKey != null;
	}
}
