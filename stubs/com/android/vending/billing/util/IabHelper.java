/*
 * Stand-in for Google Play's in-app billing helper (a store service, not part of this project).
 * Setup succeeds. The store answers unpaid: a purchase flow ends in a failure result, unless a
 * test's own call to setStorePays has set it to pay. Purchases are kept until consumed. Results
 * arrive asynchronously, on the main looper. It reaches no network and logs what it is asked.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private static boolean sStorePays = false;
	private static final Map<String, Purchase> sOwned = new HashMap<String, Purchase>();

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private int mRequestCode = -1;

	/** For tests only: whether the store takes payment. */
	public static void setStorePays(boolean pays) {
		sStorePays = pays;
	}

	public IabHelper(Context context, String base64PublicKey) {
		Log.d("IabHelper", "created");
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
	}

	public void launchPurchaseFlow(Activity act, final String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, final String extraData) {
		Log.d("IabHelper", "launchPurchaseFlow " + sku);
		mRequestCode = requestCode;
		// The result is posted from here, not from handleActivityResult as in Google's helper,
		// which waits for the store's activity to return.
		mHandler.post(new Runnable() {
			public void run() {
				mRequestCode = -1;
				if (!sStorePays) {
					listener.onIabPurchaseFinished(new IabResult(false, "Payment declined for " + sku), null);
					return;
				}
				Purchase purchase = new Purchase(sku, extraData);
				sOwned.put(sku, purchase);
				listener.onIabPurchaseFinished(new IabResult(true, "Success"), purchase);
			}
		});
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return requestCode == mRequestCode;
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), new Inventory(sOwned));
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				sOwned.remove(purchase.getSku());
				listener.onConsumeFinished(purchase, new IabResult(true, "Successful consume of sku " + purchase.getSku()));
			}
		});
	}
}
