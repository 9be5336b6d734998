/*
 * Stand-in for the Facebook SDK's share dialog (a sign-in service, not part of this project). It
 * can be presented only where the Facebook app is installed; present() starts that app with the
 * name, link, description and picture, and its result comes back to the callback through
 * UiLifecycleHelper.onActivityResult. It reaches no network.
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class FacebookDialog {

	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);
		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	public static class PendingCall {
		private final int mRequestCode;

		public PendingCall(int requestCode) {
			mRequestCode = requestCode;
		}

		public int getRequestCode() {
			return mRequestCode;
		}
	}

	public enum ShareDialogFeature { SHARE_DIALOG }

	static final String FACEBOOK_APP = "com.facebook.katana";
	static final int REQUEST_CODE = 0xface;

	/**
	 * The features are ignored, so any installed Facebook app counts; the SDK also checks that the
	 * app supports them.
	 */
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		try {
			context.getPackageManager().getPackageInfo(FACEBOOK_APP, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static class ShareDialogBuilder {
		private final Activity mActivity;
		private final Bundle mParams = new Bundle();

		public ShareDialogBuilder(Activity activity) {
			mActivity = activity;
		}

		public ShareDialogBuilder setName(String name) {
			mParams.putString("name", name);
			return this;
		}

		public ShareDialogBuilder setLink(String link) {
			mParams.putString("link", link);
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			mParams.putString("description", description);
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			mParams.putString("picture", picture);
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog(mActivity, mParams);
		}
	}

	private final Activity mActivity;
	private final Bundle mParams;

	FacebookDialog(Activity activity, Bundle params) {
		mActivity = activity;
		mParams = params;
	}

	public PendingCall present() {
		Intent intent = new Intent(Intent.ACTION_SEND).setPackage(FACEBOOK_APP).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, mParams.getString("description")).putExtras(mParams);
		mActivity.startActivityForResult(intent, REQUEST_CODE);
		return new PendingCall(REQUEST_CODE);
	}
}
