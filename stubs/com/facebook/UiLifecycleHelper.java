/*
 * Stand-in for the Facebook SDK's lifecycle helper (a sign-in service, not part of this project):
 * it keeps the share dialog call in flight, across a restart of the activity too, and hands its
 * result to the callback.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
	private static final String PENDING_CALL_KEY = "facebook_pending_call";

	private FacebookDialog.PendingCall mPendingCall;

	/**
	 * The activity and callback are ignored here; the SDK's helper passes session changes to the
	 * callback.
	 */
	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
	}

	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey(PENDING_CALL_KEY)) {
			mPendingCall = new FacebookDialog.PendingCall(savedInstanceState.getInt(PENDING_CALL_KEY));
		}
	}

	public void onResume() {
		Log.d("UiLifecycleHelper", "onResume");
	}

	public void onPause() {
		Log.d("UiLifecycleHelper", "onPause");
	}

	public void onDestroy() {
		Log.d("UiLifecycleHelper", "onDestroy");
	}

	public void onSaveInstanceState(Bundle outState) {
		if (mPendingCall != null) {
			outState.putInt(PENDING_CALL_KEY, mPendingCall.getRequestCode());
		}
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
		mPendingCall = pendingCall;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback) {
		if (mPendingCall == null || requestCode != mPendingCall.getRequestCode()) {
			return;
		}
		FacebookDialog.PendingCall call = mPendingCall;
		mPendingCall = null;
		Bundle extras = (data == null || data.getExtras() == null) ? new Bundle() : data.getExtras();
		if (resultCode == Activity.RESULT_OK) {
			callback.onComplete(call, extras);
		} else {
			callback.onError(call, new Exception("Share dialog ended with result " + resultCode), extras);
		}
	}
}
