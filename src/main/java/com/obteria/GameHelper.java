/*
 * Adapts a GoogleApiClient to a sign-in listener for the game. setup creates the client with this
 * object as its connection callbacks, and those callbacks report success or failure to the
 * listener; the other calls pass straight to the client. setup must run before onStart, sign-in,
 * sign-out or isSignedIn, because those calls use the client it creates. onStart and onStop
 * connect and disconnect the client in step with the activity's lifecycle.
 */
package com.obteria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper implements GoogleApiClient.ConnectionCallbacks {
	public static final int CLIENT_GAMES = 0x01;
	// Result of a Play Games screen when the player signed out there
	static final int RESULT_RECONNECT_REQUIRED = 10001;

	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}

	private Activity _activity;
	private GoogleApiClient _apiClient;
	private GameHelperListener _listener;

	public GameHelper(Activity activity, int clientsToUse) {
		_activity = activity;
	}

	public void setup(GameHelperListener listener) {
		_listener = listener;
		_apiClient = new GoogleApiClient(_activity, this);
	}

	@Override
	public void onConnected() {
		_listener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed() {
		_listener.onSignInFailed();
	}

	public boolean isSignedIn() {
		return _apiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		_apiClient.signIn();
	}

	public void signOut() {
		_apiClient.signOut();
	}

	public void onStart(Activity activity) {
		// Later dialogs from showAlert use this newer activity.
		_activity = activity;
		_apiClient.connect();
	}

	public void onStop() {
		_apiClient.disconnect();
	}

	public void onActivityResult(int requestCode, int responseCode, Intent data) {
		// A reconnect-required result drops the connection; any other result code is ignored.
		if (responseCode == RESULT_RECONNECT_REQUIRED) {
			_apiClient.disconnect();
		}
	}

	public void showAlert(String message) {
		new AlertDialog.Builder(_activity).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
	}

	public GoogleApiClient getApiClient() {
		return _apiClient;
	}
}
