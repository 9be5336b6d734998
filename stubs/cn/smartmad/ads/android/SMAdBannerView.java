/*
 * Stand-in for the SmartMad ad network's banner (an ad service, not part of this project): a plain
 * solid bar in place of the ad. It reaches no network and logs what it is given.
 */
package cn.smartmad.ads.android;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class SMAdBannerView extends View {

	public static void setApplicationId(Context context, String appId, boolean debug) {
		Log.d("SMAdBannerView", "setApplicationId " + appId + " debug=" + debug);
	}

	public SMAdBannerView(Context context, String adSpaceId) {
		super(context);
		setBackgroundColor(0xff1565c0);
		Log.d("SMAdBannerView", "banner " + adSpaceId);
	}

	/** A bar of the banner size, 320x50, or less where the screen is smaller. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(320, widthMeasureSpec), resolveSize(50, heightMeasureSpec));
	}
}
