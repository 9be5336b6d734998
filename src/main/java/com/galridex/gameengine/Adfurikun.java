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
		final float scaleSize = m_displaymetrics.widthPixels / 320.0f ; 
		final float scalePosX = m_displaymetrics.widthPixels / 640.0f ; 
		final float scalePosY = m_displaymetrics.heightPixels / 960.0f ; 
		Log.v("width", "width=" + m_displaymetrics.widthPixels); 
		Log.v("width", "height=" + m_displaymetrics.heightPixels); 
		Log.v("scaleX", "scaleX=" + scalePosX); 
		Log.v("scaleX", "scaleY=" + scalePosY); 
		
		final float height = m_displaymetrics.heightPixels;
		final float screenWidth = m_displaymetrics.widthPixels;

		myActivity = mainActivity;
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		        LinearLayout.LayoutParams adfurikunParams1 = new LinearLayout.LayoutParams((int) (scaleConstant * scaleSize), (int) (scaleConstant * scaleSize));
		        adfurikunParams1.setMargins((int)(posx*scalePosX - (((float)scaleConstant*scaleSize) / 2.0f)), (int)(height - posy*scalePosX - (((float)scaleConstant*scaleSize) / 2.0f)), 0, 0 );
		        LinearLayout root1 = new LinearLayout(myActivity);	
		        final AdfurikunLayout adfurikunView1 = new AdfurikunLayout(myActivity);	
		        adfurikunView1.setAdfurikunAppKey(AdfurikunID);
		        adfurikunView1.startRotateAd();
		        root1.addView(adfurikunView1, adfurikunParams1);
		        myActivity.addContentView(root1, adParams);
		        adfurikunView1.onResume();
		        adfurikunView1.setVisibility(View.INVISIBLE);
		        if(myViewCount<4){
		        	myAdfurikunViewArray[myViewCount++] = adfurikunView1;
		        }
			}
		});
	}
	
	public void showAdfurikun (final int num) {
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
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
