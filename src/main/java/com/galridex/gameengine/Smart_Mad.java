/*
 * Puts a SmartMad banner at the bottom centre of the game screen. initSmartMad stores the activity
 * in a shared static field. On that activity's UI thread it registers the app ID with the debug
 * flag, creates the banner for the ad space and adds it to the content view. The class has no show
 * or hide calls, so the banner stays visible once added.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.smartmad.ads.android.SMAdBannerView;

public class Smart_Mad {
	static public Activity myActivity;
	static public SMAdBannerView myBannerView;

	public void initSmartMad (final String appId, final String adSpaceId, Activity mainActivity, final boolean debug) {
		Log.v("Smart_Mad", "appId=" + appId + " adSpaceId=" + adSpaceId + " debug=" + debug);
		myActivity = mainActivity;
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SMAdBannerView.setApplicationId(myActivity, appId, debug);
				myBannerView = new SMAdBannerView(myActivity, adSpaceId);
				FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				myActivity.addContentView(myBannerView, adParams);
			}
		});
	}
}
