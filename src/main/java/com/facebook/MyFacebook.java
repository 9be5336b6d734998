/*
 * Keeps one shared Facebook login for the game. getInstance hands out a lazily created singleton,
 * init stores the activity, and openSessionWithAllowLoginUI opens the active session with this
 * object as its status callback. When call sees an opened session it requests the user and the
 * friend list, and their callbacks fill the ID, name and friend fields that the getters read.
 * logout closes the session, clears its token and resets every field to its empty state. init must
 * run before a session is opened, because the stored activity is what Session receives.
 */
package com.facebook;

import android.app.Activity;
import android.util.Log;

import com.facebook.model.GraphUser;
import com.galridex.gameengine.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class MyFacebook implements Session.StatusCallback {
	private static MyFacebook _instance = null;

	private Activity myActivity;
	private Session mySession;
	private String myFacebookID = "";
	private String myUserName = "";
	/**
	 * Starts empty and is replaced whole by the friends callback, so getFriendCount is 0 until
	 * that callback has run.
	 */
	private List<GraphUser> myFriends = new ArrayList<GraphUser>();

	public static MyFacebook getInstance() {
		if (_instance == null) {
			_instance = new MyFacebook();
		}
		return _instance;
	}

	public void init(Activity activity) {
		myActivity = activity;
	}

	// The helper that CommonFunction.onCreate created and hands the activity's lifecycle to
	public UiLifecycleHelper getUiLifecycleHelper() {
		return CommonFunction.uiHelper;
	}

	public void openSessionWithAllowLoginUI(boolean allowLoginUI) {
		Session.openActiveSession(myActivity, allowLoginUI, this);
	}

	@Override
	public void call(Session session, Exception exception) {
		// Kept even when the session is not opened, so isLogin reports false through isOpened
		// rather than through a null session.
		mySession = session;
		if (!session.isOpened()) {
			Log.d("MyFacebook", "Session not opened: " + exception);
			return;
		}
		Request.executeMeRequest(session, new Request.GraphUserCallback() {
			public void onCompleted(GraphUser user) {
				if (user != null) {
					myFacebookID = user.getId();
					myUserName = user.getName();
				}
			}
		});
		Request.executeMyFriendsRequest(session, new Request.GraphUserListCallback() {
			public void onCompleted(List<GraphUser> users) {
				if (users != null) {
					// A new list built from the callback's list, so the friend fields do not share
					// that list object.
					myFriends = new ArrayList<GraphUser>(users);
				}
			}
		});
	}

	public void logout() {
		if (mySession != null) {
			mySession.closeAndClearTokenInformation();
		}
		mySession = null;
		myFacebookID = "";
		myUserName = "";
		myFriends.clear();
	}

	public boolean isLogin() {
		return mySession != null && mySession.isOpened();
	}

	public String getFacebookID() {
		return myFacebookID;
	}

	public String getUserName() {
		return myUserName;
	}

	public String getAccessToken() {
		return isLogin() ? mySession.getAccessToken() : "";
	}

	public int getFriendCount() {
		return myFriends.size();
	}

	/**
	 * index must lie in 0 to getFriendCount() - 1; outside that range the list's get throws
	 * IndexOutOfBoundsException.
	 */
	public String getFriendID(int index) {
		return myFriends.get(index).getId();
	}

	/**
	 * Linear search in friend order that returns the first matching index, or -1 when no friend
	 * has that ID, as with the player's own ID.
	 */
	public int findFriendID(String friendID) {
		for (int i = 0; i < myFriends.size(); i++) {
			if (myFriends.get(i).getId().equals(friendID)) {
				return i;
			}
		}
		return -1;
	}

	public String getFriendName(int index) {
		return myFriends.get(index).getName();
	}
}
