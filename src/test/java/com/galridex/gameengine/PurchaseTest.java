/*
 * Checks in-app purchases. Each test opens the store with two items, then buys with the store set
 * to pay or not, and reads the payment flags that CommonFunction exposes.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.util.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PurchaseTest extends GameTestBase {

	@Before
	public void openStore() {
		CommonFunction.initInGamePurchase("store key");
		CommonFunction.addInGamePurchaseItem("coins_100");
		CommonFunction.addInGamePurchaseItem("coins_500");
		// Lets the queued store setup finish before a test buys.
		idle();
	}

	@After
	public void storeUnpaid() {
		// The paying setting is static, so it is reset to keep it from carrying into the next
		// test.
		IabHelper.setStorePays(false);
	}

	@Test
	public void unpaidStoreFailsThePurchase() {
		CommonFunction.setIGPItemID("coins_500");
		idle();
		// An unpaid store marks the payment as failed, with no product bought.
		assertTrue(CommonFunction.isPaymentFailed());
		assertFalse(CommonFunction.isPaymentProduct());
	}

	@Test
	public void paidItemIsBoughtConsumedAndCompleted() {
		IabHelper.setStorePays(true);
		CommonFunction.setIGPItemID("coins_500");
		// A second purchase while one is in flight is ignored
		CommonFunction.setIGPItemID("coins_100");
		idle();
		assertTrue(CommonFunction.isPaymentProduct());
		assertFalse(CommonFunction.isPaymentFailed());
		assertEquals("coins_500", CommonFunction.getPaymentProductByItemID());
		// Completing the purchase clears the product flag.
		CommonFunction.completePurchase();
		assertFalse(CommonFunction.isPaymentProduct());
	}
}
