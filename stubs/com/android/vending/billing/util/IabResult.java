/* Stand-in for Google Play billing's result (a store service, not part of this project). */
package com.android.vending.billing.util;

public class IabResult {
	private final boolean mSuccess;
	private final String mMessage;

	IabResult(boolean success, String message) {
		mSuccess = success;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public boolean isFailure() {
		return !mSuccess;
	}

	@Override
	public String toString() {
		return "IabResult: " + mMessage;
	}
}
