/*
 * Stand-in for the Adfurikun ad network's icon view (an ad service, not part of this project):
 * a plain solid square in place of the ad. It reaches no network and logs what it is given.
 */
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdfurikunLayout extends View {
	private String mAppKey;

	public AdfurikunLayout(Context context) {
		super(context);
		setBackgroundColor(0xff2e7d32);
	}

	public void setAdfurikunAppKey(String appKey) {
		mAppKey = appKey;
		Log.d("AdfurikunLayout", "setAdfurikunAppKey " + appKey);
	}

	public void startRotateAd() {
		Log.d("AdfurikunLayout", "startRotateAd " + mAppKey);
	}

	public void onResume() {
		Log.d("AdfurikunLayout", "onResume " + mAppKey);
	}
}
