/*
 * A WebView that loads a fixed ad page and floats it, hidden at first, over the activity inside a
 * full-screen FrameLayout. init must run first: it stores the activity, captures screen metrics
 * into static fields, wraps the view in its layout and makes link taps open outside the view.
 * show, hide, setGravity and setPosition then post their changes to the UI thread. The most
 * recently constructed instance is kept for getInstance.
 */
package com.galridex.gameengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewIcon extends WebView 
{
	/**
	 * init sets this right after the load is issued, not when the page finishes loading, and show
	 * waits on it.
	 */
	private boolean myLoadedFlag = false;
	private Activity myMainActivity;
	private FrameLayout myIconLayout;
	private int myGravity;
	
	/**
	 * These are static, so sizes set by one instance's init apply to all instances.
	 */
	private static int myflParamsWidth;
	private static int myflParamsHeight;
	/**
	 * Filled in init and read later by setPosition, so init must come before setPosition.
	 */
	private static DisplayMetrics m_displaymetrics = new DisplayMetrics();
	private static WebViewIcon _instance = null;
	
	public WebViewIcon(Context context) 
	{
		super(context);
		
		// Each new instance replaces the one that getInstance returns.
		_instance = this;
	}
	
	public static WebViewIcon getInstance() { return _instance; }

	public void init(Activity mainActivity, int gravity) 
	{
		myMainActivity = mainActivity;
		
		myMainActivity.getWindowManager().getDefaultDisplay().getMetrics(m_displaymetrics);		
		myflParamsWidth = WindowManager.LayoutParams.WRAP_CONTENT;
		// The height is 110 px per 1136 px of screen height, so a screen 1920 pixels tall gives
		// 110*1920/1136 = 185 px.
		myflParamsHeight = (int) (220/2.0f * m_displaymetrics.heightPixels/ 1136.0f) ; 
		myGravity = gravity;
		
	    getSettings().setJavaScriptEnabled(true);
	    
	    String url = "https://ads.example/ad/money/ad_android.php";
	    
		loadUrl(url);
		
        // Calls the override below, which wraps this view in a new frame and adds it to the
        // activity. myGravity must already be set, as it is just before this call.
        addView(this);
		
		setBackgroundColor(Color.TRANSPARENT);	
		setVisibility(View.INVISIBLE);
		
		myLoadedFlag = true;

        setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view,String url) {
	           final String fUrl = url;
	           myMainActivity.runOnUiThread(new Runnable() {
	  				@Override
	  				public void run() {
	  		           //Start new activity
	  	               Intent i = new Intent(Intent.ACTION_VIEW);
	  	               i.setData(Uri.parse(fUrl));
	  	               try {
	  	            	   myMainActivity.startActivity(i);
	  	               } catch (ActivityNotFoundException e) {
	  	            	   e.printStackTrace();
	  	               }
	  				}});
	           return true;
	     	}
        });
	}
	
	/**
	 * Overrides the ViewGroup addView so that the given view goes into a new overlay frame instead
	 * of into this WebView. A view that already has a parent is left alone.
	 */
	public void addView (View v)
	{
		if (v.getParent() == null)
		{
			myIconLayout = new FrameLayout(myMainActivity);
			FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			fParams.gravity = myGravity;
			myIconLayout.setLayoutParams(fParams);
			
			FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(myflParamsWidth, myflParamsHeight);
			// Adding CENTER_HORIZONTAL centers the view horizontally while keeping the caller's
			// vertical gravity.
			tParams.gravity = myGravity | Gravity.CENTER_HORIZONTAL;
	        myIconLayout.addView(v, tParams);
	        
			myMainActivity.addContentView(myIconLayout, 
					new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	public void setGravity(int gravity) 
	{
		myGravity = gravity;
		
		setGravity ();
	}
	
	/**
	 * Removing and re-adding the view is what makes the new params take effect. myIconLayout must
	 * already exist, so init must run first.
	 */
	public void setGravity ()
	{
		myMainActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{				
				FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				fParams.gravity = myGravity;
				myIconLayout.setLayoutParams(fParams);
				
				FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(myflParamsWidth, myflParamsHeight);
				tParams.gravity = myGravity | Gravity.CENTER_HORIZONTAL;
		        myIconLayout.removeView(WebViewIcon.this);
				myIconLayout.addView(WebViewIcon.this, tParams);
				
				myIconLayout.requestLayout();
				
			}});
	}
	
	public void show() 
	{
		myMainActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				try 
				{
					// init sets the flag, so after init the loop body does not run.
					while (!myLoadedFlag)
					{
						wait(50);
					}
				}
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
				
				setVisibility(View.VISIBLE);
				
			}});
	}
	
	public void hide() 
	{
		myMainActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				setVisibility(View.INVISIBLE);
			}});
	}

	/**
	 * Places the view's center at design coordinates measured from the left and bottom edges. On a
	 * phone with widthPixels 1080 the factor is 1.6875 and the view is 130*1.6875 = 219 px square.
	 * xPos 320 and yPos 100 then give a left margin of 540-109.7 = 430 and a bottom margin of
	 * 168.75-109.7 = 59.
	 */
	public void setPosition(final float xPos, final float yPos)
	{
		
		myMainActivity.runOnUiThread(
				   new Runnable() {
					   @Override
					   public void run() 
					   {
						    float baseWidth = 130;
						    float baseHeight = 130;
						    
							// LARGE and XLARGE layouts count as tablets, which scale by screen
							// height/960 instead of width/640.
							boolean isTablet = (myMainActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) 
							          >= Configuration.SCREENLAYOUT_SIZE_LARGE;
							
							if (!isTablet)
							{
								float adsWidth = baseWidth * m_displaymetrics.widthPixels / 640.0f ; 
								float adsHeight = baseHeight * m_displaymetrics.widthPixels / 640.0f ; 
								
								FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams((int)adsWidth, (int)adsHeight);							
								lParams.bottomMargin = (int)(yPos * m_displaymetrics.widthPixels / 640.0f - adsHeight / 2.0f);
								lParams.leftMargin = (int)(xPos * m_displaymetrics.widthPixels / 640.0f - adsWidth / 2.0f);
								lParams.gravity = Gravity.BOTTOM;
								setLayoutParams (lParams);								
							}
							else
							{
								float adsWidth = baseWidth * m_displaymetrics.heightPixels / 960.0f ; 
								float adsHeight = baseHeight * m_displaymetrics.heightPixels / 960.0f ;								
								
								float dpi = myMainActivity.getApplicationContext().getResources().getDisplayMetrics().density;
								float convertedAdsHeight = adsHeight * dpi;									
								
								float y = (2*adsHeight) * m_displaymetrics.heightPixels / 960.0f ;
								
								// The scale reduces to 2*heightPixels/(960*density), so a height
								// of 1536 at density 2 gives 1.6. The margins subtract half the
								// scaled size so that the center stays on the point.
								float scale = y / convertedAdsHeight;
								setScaleX(scale);
								setScaleY(scale);
								
								FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams((int)adsWidth, (int)adsHeight);
								
								lParams.bottomMargin = (int)(yPos * m_displaymetrics.heightPixels / 960.0f - (adsHeight * scale) / 2.0f);
								lParams.leftMargin = (int)(xPos * m_displaymetrics.heightPixels / 960.0f - (adsWidth * scale) / 2.0f);
								lParams.gravity = Gravity.BOTTOM;
								setLayoutParams (lParams);								
							}
				   }
		 });
	}

}
