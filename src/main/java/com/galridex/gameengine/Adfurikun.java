/*
 * Places ad views from the Adfurikun SDK over the activity at design coordinates scaled to the
 * screen, and shows or hides them by 1-based slot number. addAdfurikun creates each view hidden
 * and stores up to four in a static array, and showAdfurikun and hideAdfurikun change the
 * visibility of a stored slot. Every view change is posted to the UI thread. All state is static,
 * so every instance shares the same views and count. addAdfurikun must run first, because the
 * other two methods use the activity it saves.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class Adfurikun {
	static public Activity myActivity;
	static public boolean showAdfurikunFlag = false;
	static public boolean isReady = false;
	static public int scaleConstant = 75;
	static public AdfurikunLayout[] myAdfurikunViewArray = new AdfurikunLayout[4];
	static public int myViewCount = 0;

	public void addAdfurikun (final String AdfurikunID, Activity mainActivity, final int posx, final int posy) {		
		
		DisplayMetrics m_displaymetrics = new DisplayMetrics();
		mainActivity.getWindowManager().getDefaultDisplay().getMetrics(m_displaymetrics);		
		// Size scales by width/320 and position by width/640, so with widthPixels 1080 the ad is
		// 75*3.375 = 253 px square.
		final float scaleSize = m_displaymetrics.widthPixels / 320.0f ; 
		final float scalePosX = m_displaymetrics.widthPixels / 640.0f ; 
		final float scalePosY = m_displaymetrics.heightPixels / 960.0f ; 
		Log.v("width", "width=" + m_displaymetrics.widthPixels); 
		Log.v("width", "height=" + m_displaymetrics.heightPixels); 
		Log.v("scaleX", "scaleX=" + scalePosX); 
		Log.v("scaleX", "scaleY=" + scalePosY); 
		
		final float height = m_displaymetrics.heightPixels;

		myActivity = mainActivity;
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		        LinearLayout.LayoutParams adfurikunParams = new LinearLayout.LayoutParams((int) (scaleConstant * scaleSize), (int) (scaleConstant * scaleSize));
		        // The margins put the ad's center on the scaled point, with posy counted up from
		        // the bottom edge. On that screen posx 320 gives 320*1.6875 - 126.6 = 413 px of
		        // left margin.
		        adfurikunParams.setMargins((int)(posx*scalePosX - ((scaleConstant*scaleSize) / 2.0f)), (int)(height - posy*scalePosX - ((scaleConstant*scaleSize) / 2.0f)), 0, 0 );
		        LinearLayout root = new LinearLayout(myActivity);	
		        final AdfurikunLayout adfurikunView = new AdfurikunLayout(myActivity);	
		        adfurikunView.setAdfurikunAppKey(AdfurikunID);
		        adfurikunView.startRotateAd();
		        root.addView(adfurikunView, adfurikunParams);
		        // Each ad gets its own root layout, added over the existing content.
		        myActivity.addContentView(root, adParams);
		        adfurikunView.onResume();
		        // Ads start hidden until showAdfurikun is called for their slot.
		        adfurikunView.setVisibility(View.INVISIBLE);
		        // A fifth or later ad is still added to the screen, hidden, but it has no slot
		        // through which to reach it.
		        if(myViewCount<4){
		        	myAdfurikunViewArray[myViewCount++] = adfurikunView;
		        }
			}
		});
	}
	
	public void showAdfurikun (final int num) {
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// num is 1-based, so slot 1 is index 0. A value above 4 or an empty slot does
				// nothing, and a value of 0 or below falls outside the array.
				if(num<=4 && myAdfurikunViewArray[num-1]!=null ) {
					myAdfurikunViewArray[num-1].setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	public void hideAdfurikun (final int num) {
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if( num<=4 && myAdfurikunViewArray[num-1]!=null ) {
					myAdfurikunViewArray[num-1].setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	
}
