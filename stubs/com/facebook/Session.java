/*
 * Stand-in for the Facebook SDK's session (a sign-in service, not part of this project). It opens
 * only for the account that a test's own call to setTestAccount gave it, and stays closed
 * otherwise; without the login UI it opens only while a token from an earlier login is kept. It
 * reaches no network and logs what it is asked.
 */
package com.facebook;

import android.app.Activity;
import android.util.Log;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, Exception exception);
	}

	static GraphUser sUser;
	static String sToken;
	static List<GraphUser> sFriends = new ArrayList<GraphUser>();
	private static boolean sTokenKept = false;

	private boolean mOpened;

	/** For tests only: the account that logs in, with its friends. */
	public static void setTestAccount(GraphUser user, String token, List<GraphUser> friends) {
		sUser = user;
		sToken = token;
		sFriends = friends;
		sTokenKept = false;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session();
		session.mOpened = sToken != null && (allowLoginUI || sTokenKept);
		sTokenKept = session.mOpened;
		Log.d("Session", "openActiveSession allowLoginUI=" + allowLoginUI + " opened=" + session.mOpened);
		callback.call(session, session.mOpened ? null : new Exception("Facebook login did not open a session"));
		return session;
	}

	public boolean isOpened() {
		return mOpened;
	}

	public String getAccessToken() {
		return mOpened ? sToken : null;
	}

	public void closeAndClearTokenInformation() {
		mOpened = false;
		sTokenKept = false;
		Log.d("Session", "closed");
	}
}
