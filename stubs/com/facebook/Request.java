/*
 * Stand-in for the Facebook SDK's Graph requests (a sign-in service, not part of this project):
 * the user and the user's friends, from the session's account, for an open session only. It
 * reaches no network.
 */
package com.facebook;

import com.facebook.model.GraphUser;

import java.util.List;

public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user);
	}

	public interface GraphUserListCallback {
		void onCompleted(List<GraphUser> users);
	}

	public static void executeMeRequest(Session session, GraphUserCallback callback) {
		callback.onCompleted(session.isOpened() ? Session.sUser : null);
	}

	public static void executeMyFriendsRequest(Session session, GraphUserListCallback callback) {
		callback.onCompleted(session.isOpened() ? Session.sFriends : null);
	}
}
