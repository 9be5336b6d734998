/*
 * Stand-in for the AppExTrade ad exchange SDK (an ad service, not part of this project): an ad is
 * a plain dialog that names the network and the ad space id, and can be closed; the callback hears
 * of it. It reaches no network and logs what it is given.
 */
package jp.co.voyagegroup.android.appextradesdk.jar;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class AppExTradeSDK {

	public interface AppExTradeCallback {
		void onReceiveAd(int status);
		void onReceiveAdInfo();
		void onFailReceiveAdInfo(AETGetAdInfoErrorCode error);
	}

	public enum AETGetAdInfoErrorCode {}

	private AppExTradeCallback mCallback;

	public AppExTradeSDK(Context context) {
		Log.d("AppExTradeSDK", "created");
	}

	public void setAppExTradeCallback(AppExTradeCallback callback) {
		mCallback = callback;
	}

	public void showAd(Context context, int adSpaceId) {
		Log.d("AppExTradeSDK", "showAd " + adSpaceId);
		new AlertDialog.Builder(context).setTitle("AppExTrade").setMessage(String.valueOf(adSpaceId))
				.setPositiveButton("Close", null).show();
		if (mCallback != null) {
			mCallback.onReceiveAdInfo();
			mCallback.onReceiveAd(0);
		}
	}
}
