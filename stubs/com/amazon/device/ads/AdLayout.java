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
	}

	/** A bar of the banner size, 320x50, or less where the screen is smaller. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(320, widthMeasureSpec), resolveSize(50, heightMeasureSpec));
	}

	public boolean loadAd() {
		Log.d("AdLayout", "loadAd " + AdRegistration.sAppKey + (AdRegistration.sTesting ? " (test)" : ""));
		return AdRegistration.sAppKey != null;
	}
}
