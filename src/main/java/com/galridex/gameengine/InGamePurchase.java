/*
 * Runs in-app purchases of consumable products through the IabHelper billing library and reports
 * the outcome through flags that the caller polls. The caller calls init, registers product IDs,
 * calls startSetUp and forwards activity results. A successful setup queries inventory and enables
 * purchasing. A purchase launches the billing flow, and its success triggers another inventory
 * query. That query consumes the first registered product the user owns, and a successful consume
 * sets the flag that PaymentItem returns. All state is static, so every instance shares one helper
 * and one set of flags.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;

import java.util.ArrayList;
import java.util.List;

public class InGamePurchase {
	/**
	 * This context must be an Activity, since the purchase flow casts it to one.
	 */
	static Context mContext;
	static IabHelper mHelper;	
	static final String TAG = "MY_START_UP_ITEM_TAG";
	static boolean LoginGooglePlay = false;
	/**
	 * Holds the last requested SKU, which the purchase listener compares against the finished
	 * purchase.
	 */
	static String MY_ITEM = "";
	static boolean IsPaymentItem = false;
	/**
	 * Blocks a second purchase until the listener clears it, either on failure or when the
	 * requested SKU finishes.
	 */
	static boolean myIsPurchasing = false;
	static boolean isFailed = false;
	/**
	 * Stays null until the first product ID is added. The inventory listener reads its size, so
	 * add the items before setup. Duplicate IDs are kept.
	 */
	static List<String> myItemList;
	
	public void init(Context myContext, String key) {
		mContext = myContext;
		mHelper = new IabHelper(mContext, key);
	}
	
	public void addInGamePurchaseItem (String productID) {
		if(myItemList ==  null) {
			myItemList = new ArrayList<String>();
		}
		myItemList.add(productID);
	}

	/**
	 * Must be called from the activity's own onActivityResult, or the purchase listener never
	 * receives a result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	      if (mHelper != null) mHelper.handleActivityResult(requestCode, 
	    	         resultCode, data);
	}

	public void PayItemByGooglePlay(String itemid) {

	      // A call is ignored while a purchase is running or before setup has succeeded. isFailed
	      // is cleared only here.
	      if (!myIsPurchasing)
	      {
	    	  if(LoginGooglePlay){
		    	  isFailed = false;
		    	  myIsPurchasing = true;
			      MY_ITEM = itemid;
			      Log.d("MY_ITEM", " is " + MY_ITEM);
			      // The helper matches the returned activity result by request code 10001.
			      if(mHelper != null)
			      mHelper.launchPurchaseFlow((Activity) mContext, MY_ITEM, 10001, 
			    		  mPurchaseFinishedListener, "MY_ITEM");
	    	  }
	      }
	      else return;

	}
	
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
	= new IabHelper.OnIabPurchaseFinishedListener() {
	public void onIabPurchaseFinished(IabResult result, 
	Purchase purchase) 
	{
	  // Failure is checked first, so the purchase object is read only on success.
	  if (result.isFailure()) {
	    // Handle error
		  myIsPurchasing = false;
		  isFailed = true;
		  Log.d("MY_ITEM", "Error purchasing: " + result);
		  return;
	  }     
	  else if (purchase.getSku().equals(MY_ITEM)) {
		    myIsPurchasing = false;
		    Log.d("MY_ITEM", " is mGotInventoryListener");
	    	mHelper.queryInventoryAsync(mGotInventoryListener);
	    }

	  }
	};

	/**
	 * A successful consume sets the flag that PaymentItem reports, and it stays set until
	 * reSetPaymentItem clears it.
	 */
	static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
		    new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
		     //Handle consumption here
			 if(result.isSuccess()) {
				 Log.d("MY_ITEM", " is IsPaymentItem");
				 IsPaymentItem = true;
			 }
			 else {
				 isFailed = true;
			 }
		}
	};
	
	
	  public boolean PaymentItem() {
		  return IsPaymentItem;
	  }
	  
	  public String MyItemName() {
		  return MY_ITEM;
	  }
	  
	  public void reSetPaymentItem() {
		  IsPaymentItem = false;
	  }
	  
	  public boolean isPaymentFailed() {
		  return isFailed;
	  }
	  
	  public void startSetUp() {
			if(mHelper != null)
			mHelper.startSetup(new 
			IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) 
			{
		         String TAG = "IGP";
			    if (!result.isSuccess()) {
			      // Oh noes, there was a problem.
			      Log.d(TAG, "In-app Billing setup failed: " +
			              result);
			    } else {
			      // Hooray, IAB is fully set up. Now, let's get an inventory of stuff we own.
			    	Log.d(TAG, "In-app Billing is set up OK" + result);
			    	Log.d(TAG, "Setup successful. Querying inventory.");
			    	mHelper.queryInventoryAsync(mGotInventoryListener);
			    	// Purchases are allowed only from this point on, so a failed setup leaves them
			    	// blocked.
			    	LoginGooglePlay = true;
			    }
	
			}});

	  }
	  
	  
	  /**
	   * Walks the registered IDs in order, starts consuming only the first one owned and returns
	   * at once. Setup also runs this query, so a purchase still owned from an earlier session is
	   * consumed and reported as paid at startup.
	   */
	  static IabHelper.QueryInventoryFinishedListener 
	  mGotInventoryListener = new 
	  IabHelper.QueryInventoryFinishedListener() {
	     public void onQueryInventoryFinished(IabResult result,
	          Inventory inventory) 
	     {
	    	 Log.d(TAG, "Query inventory finished.");
	    	 if (mHelper == null) return;
	    	 if (result.isFailure())
	    	 {
	    		 isFailed = true;
	    	 }
	    	 else {
	           // consume the first owned item from the list
	    		 Log.d(TAG, "Query inventory was successful.");
	    		 
	    		 Log.d(TAG, "myItemList size= " + myItemList.size());
	    		 for (int i = 0; i<myItemList.size(); i++) {
		    		 Purchase premiumPurchase = inventory.getPurchase(myItemList.get(i));
		    		 if (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase))  {
		    			 Log.d(TAG, "have " + myItemList.get(i)+ " Consuming it.");
		    			 mHelper.consumeAsync(inventory.getPurchase(myItemList.get(i)), 
		    				     mConsumeFinishedListener);
		    			 return;
		    		    }
	    		 }
	    		   	 Log.d(TAG, "Initial inventory query finished; enabling main UI.");
	    	 }
	     }
	     };

	     static boolean verifyDeveloperPayload(Purchase p) {
	    	    String payload = p.getDeveloperPayload();
	    	    return true; 
	    	}
		
	  
  IInAppBillingService mService;

  /**
   * Wraps the bound billing service binder as an interface on connect and drops it on disconnect.
   */
  public ServiceConnection mServiceConn = new ServiceConnection() {
     @Override
     public void onServiceDisconnected(ComponentName name) {
         mService = null;
     }

     @Override
     public void onServiceConnected(ComponentName name, 
        IBinder service) {
         mService = IInAppBillingService.Stub.asInterface(service);
     }
  };
}
