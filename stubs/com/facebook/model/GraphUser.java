/* Stand-in for the Facebook SDK's user (a sign-in service, not part of this project): id and name. */
package com.facebook.model;

/**
 * This is a class here, while the SDK's GraphUser is an interface.
 */
public class GraphUser {
	private final String mId;
	private final String mName;

	public GraphUser(String id, String name) {
		mId = id;
		mName = name;
	}

	public String getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}
}
