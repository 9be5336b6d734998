/*
 * Stand-in for Google Play services' API client (a sign-in service, not part of this project).
 * connect() connects only when the player has signed in on this device; signIn() stands for the
 * sign-in screen, where the player accepts. It reaches no network and logs what it is asked.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected();
		void onConnectionFailed();
	}

	static boolean sSignedIn = false;

	private final ConnectionCallbacks mCallbacks;
	private boolean mConnected = false;

	public GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
		mCallbacks = callbacks;
	}

	/**
	 * The callbacks run at once inside connect here, where the real client connects
	 * asynchronously.
	 */
	public void connect() {
		mConnected = sSignedIn;
		Log.d("GoogleApiClient", "connect " + mConnected);
		if (mConnected) {
			mCallbacks.onConnected();
		} else {
			mCallbacks.onConnectionFailed();
		}
	}

	public void signIn() {
		sSignedIn = true;
		connect();
	}

	public void signOut() {
		sSignedIn = false;
		disconnect();
	}

	public void disconnect() {
		mConnected = false;
		Log.d("GoogleApiClient", "disconnect");
	}

	public boolean isConnected() {
		return mConnected;
	}
}
