/*
 * Stand-in for the AID ad SDK (an ad service, not part of this project): the exit ad is a plain
 * dialog that names the network and the id it was given, and can be closed. It reaches no network
 * and logs what it is asked.
 */
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class AdController {

	public enum DialogType { ON_EXIT }

	private final String mMediaCode;
	private final Activity mActivity;
	private AlertDialog mDialog;

	public AdController(String mediaCode, Activity activity) {
		mMediaCode = mediaCode;
		mActivity = activity;
		Log.d("AdController", "created " + mediaCode);
	}

	public boolean isDialogShown() {
		return mDialog != null && mDialog.isShowing();
	}

	public void showDialog(DialogType type) {
		Log.d("AdController", "showDialog " + type + " " + mMediaCode);
		mDialog = new AlertDialog.Builder(mActivity).setTitle("AID").setMessage(mMediaCode)
				.setPositiveButton("Close", null).show();
	}

	public void startPreloading() {
		Log.d("AdController", "startPreloading " + mMediaCode);
	}

	public void stopPreloading() {
		Log.d("AdController", "stopPreloading " + mMediaCode);
	}
}
