/*
 * Stand-in for Google Play's in-app billing service interface (a store service, not part of this
 * project). Nothing here binds to the store, so there is no service behind it.
 */
package com.android.vending.billing;

import android.os.IBinder;

public interface IInAppBillingService {

	abstract class Stub {
		/**
		 * Any other binder gives null here, where AIDL's generated Stub wraps it in a proxy.
		 */
		public static IInAppBillingService asInterface(IBinder binder) {
			return binder instanceof IInAppBillingService ? (IInAppBillingService) binder : null;
		}
	}
}
