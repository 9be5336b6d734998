/*
 * Stand-in for the GameFeat ad SDK (an ad service, not part of this project): the ad wall is a
 * plain dialog that names the network and the site id, and can be closed. It reaches no network.
 */
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class GameFeatAppController {

	public static void show(Context context, String siteId) {
		Log.d("GameFeatAppController", "show " + siteId);
		new AlertDialog.Builder(context).setTitle("GameFeat").setMessage(siteId)
				.setPositiveButton("Close", null).show();
	}
}
