/*
 * Stand-in for the Nend ad SDK's interstitial (an ad service, not part of this project): once
 * loaded, it shows as a plain dialog that names the network and the spot id, and can be closed.
 * It reaches no network and logs what it is given.
 */
package net.nend.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class NendAdInterstitial {

	public enum NendAdInterstitialShowResult { AD_SHOW_SUCCESS, AD_NOT_LOADED }

	public enum NendAdInterstitialStatusCode {}

	private static Integer sSpotId;

	public static void loadAd(Context context, String apiKey, int spotId) {
		// Any call marks the ad as loaded at once, while the Nend SDK loads it asynchronously over
		// the network.
		sSpotId = spotId;
		Log.d("NendAdInterstitial", "loadAd " + apiKey + " " + spotId);
	}

	public static NendAdInterstitialShowResult showAd(Activity activity) {
		if (sSpotId == null) {
			return NendAdInterstitialShowResult.AD_NOT_LOADED;
		}
		new AlertDialog.Builder(activity).setTitle("Nend").setMessage(String.valueOf(sSpotId))
				.setPositiveButton("Close", null).show();
		return NendAdInterstitialShowResult.AD_SHOW_SUCCESS;
	}
}
