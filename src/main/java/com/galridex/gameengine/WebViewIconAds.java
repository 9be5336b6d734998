/*
 * Shows a web page as a transparent, initially hidden overlay above the activity's content, and
 * hands any link tapped in it to an ACTION_VIEW intent. init must run first: it stores the
 * activity, derives the layout height from the screen, loads the page and calls addView, which
 * wraps the view in a full-screen FrameLayout added through addContentView. Later calls to
 * setGravity, show, hide, setPosition and setUrl each post their work to the activity's UI thread.
 * Size set through setSize or setNumOfIcon lives in static fields shared by every instance and
 * takes effect only at the next setPosition.
 */
package com.galridex.gameengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewIconAds extends WebView {
	private Activity myMainActivity;
	private String myUrl;
	private boolean myLoadedFlag = false;
	private int myIconWidth;
	private int myIconHeight;
	/**
	 * Static, so the size stored by setSize is shared by every instance; setPosition reads it in
	 * base-screen units.
	 */
	private static int myWidth;
	private static int myHeight;
	/**
	 * Size of the view inside its wrapper layout, written by init and read by addView and
	 * setGravity.
	 */
	private static int myflParamsWidth;
	private static int myflParamsHeight;
	/**
	 * Most recently constructed instance, returned by getInstance; null until one is built.
	 */
	private static WebViewIconAds _instance = null;
	private int myGravity;
	private  boolean myIsAddedView = false;
	private FrameLayout myIconLayout;
	/**
	 * Filled by init from the activity's display; setPosition scales by its width on phones and
	 * its height on tablets.
	 */
	private static DisplayMetrics m_displaymetrics = new DisplayMetrics();
	public static WebViewIconAds getInstance(){
		return _instance;
	}
	
	public WebViewIconAds(Context context) {
		super(context);
		_instance = this;
	}
	public void init(Activity mainActivity,int gravity){
		myMainActivity = mainActivity;
		myMainActivity.getWindowManager().getDefaultDisplay().getMetrics(m_displaymetrics);
		myflParamsWidth = LayoutParams.WRAP_CONTENT;
		// Height is 110 per 1136 pixels of screen height, e.g. 1920 pixels gives 1920*110/1136 =
		// 185.9, cast to 185.
		myflParamsHeight = (int)(m_displaymetrics.heightPixels * 110.f / 1136.f);
		// Per-icon size in base units; setNumOfIcon multiplies only the width.
		myIconWidth = 130;
		myIconHeight = 120;
		myGravity = gravity;
		getSettings().setJavaScriptEnabled(true);
		String url = "https://ads.example/ad/money/ad_android.php";
		loadUrl(url);
		// myMainActivity and myGravity must already be set here, since addView builds the wrapper
		// layout from them.
		addView(this);
		setBackgroundColor(Color.TRANSPARENT);
		setVisibility(View.INVISIBLE);
		// Set as soon as the load starts, so the wait loop in show does not run once init has
		// finished.
		myLoadedFlag = true;
        
		// Links tapped inside the ad open in an external viewer
		this.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				final String fUrl = url;
				myMainActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(fUrl));
						try {
							myMainActivity.startActivity(i);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
				});
				// Returning true keeps the WebView from navigating itself, so the page stays in
				// place while the link goes to another activity; if none can handle it the
				// exception is only printed.
				return true;
			}
		});
		
	}
	@Override
	public void addView(View v)
	{
		// Acts only for a view with no parent and only once per instance, so any later call is
		// ignored.
		if (v.getParent() == null)
		{
			if (!myIsAddedView)
			{
				myIconLayout = new FrameLayout(myMainActivity);
				FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				
				fParams.gravity = this.myGravity;
				myIconLayout.setLayoutParams(fParams);
				
				FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(myflParamsWidth, myflParamsHeight);
				// Horizontal centring is added to whatever gravity the caller chose.
				tParams.gravity = this.myGravity | Gravity.CENTER_HORIZONTAL;
				myIconLayout.addView(v,tParams);
				
				myMainActivity.addContentView(myIconLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				
				myIsAddedView = true;
			}
		}
	}
	public void setGravity(int g)
	{
		myGravity = g;
		
		setGravity();
	}
	public void setGravity()
	{
		myMainActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				
				fParams.gravity = myGravity;
				myIconLayout.setLayoutParams(fParams);
				
				FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(myflParamsWidth, myflParamsHeight);
				tParams.gravity = myGravity | Gravity.CENTER_HORIZONTAL;
				// The view is removed and added back so the new params and gravity take effect
				// inside the existing wrapper.
				myIconLayout.removeView(WebViewIconAds.this);
				
				myIconLayout.addView(WebViewIconAds.this,tParams);
				myIconLayout.requestLayout();
			}
		});
		
	}
	public void show(){
		myMainActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					while (!myLoadedFlag)
						wait(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Acts only on an invisible view, so a repeated call does nothing; the layout pass
				// is requested before the view becomes visible.
				if (getVisibility() == View.INVISIBLE) 
				{
					myIconLayout.requestLayout();
					setVisibility(View.VISIBLE);
				}
			}
		});
		
	}
	
	public void hide(){
		myMainActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (getVisibility() == View.VISIBLE)
				{
					setVisibility(View.INVISIBLE);
				}
			}
		});
		
	}

	public void setPosition(final float xPos, final float yPos){
		myMainActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Screens in the large size class or above count as tablets.
				boolean isTablet = ((myMainActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
				
				if (!isTablet) // scaled from a 640-wide base
				{
					// Integer arithmetic happens before the float: with myWidth 390 (three icons)
					// and widthPixels 1080, 390*1080/640 = 658 and 120*1080/640 = 202.
					float adsWidth = myWidth*m_displaymetrics.widthPixels/640;
					float adsHeight = myHeight*m_displaymetrics.widthPixels/640;
					FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams((int)adsWidth, (int)adsHeight);
					
					// Margins put the view's centre at the given point measured from the
					// bottom-left; xPos 320 gives 540 - 329 = 211 for leftMargin.
					lParams.bottomMargin = (int)(yPos * m_displaymetrics.widthPixels / 640.f - adsHeight/2.f);
					lParams.leftMargin = (int)(xPos * m_displaymetrics.widthPixels / 640.f - adsWidth/2.f);
					lParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
					setLayoutParams(lParams);
				}
				else // scaled from a 960-high base, then enlarged by scaleFactor
				{
					float adsWidth = myWidth*m_displaymetrics.heightPixels/960;
					float adsHeight = myHeight*m_displaymetrics.heightPixels/960;
					float scale = myMainActivity.getApplicationContext().getResources().getDisplayMetrics().density;
					float iconHeight = adsHeight * scale;
					// scaleFactor reduces to 1.8*heightPixels/960/density; with heightPixels 1920
					// and density 2, adsHeight is 240, iconHeight 480, adsHeight2 864, so
					// scaleFactor is 1.8.
					float adsHeight2 = (float)(adsHeight*1.8*m_displaymetrics.heightPixels/960.0);
					float scaleFactor =  adsHeight2 / iconHeight;
					FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams((int)adsWidth, (int)adsHeight);
					lParams.bottomMargin = (int)(yPos * m_displaymetrics.heightPixels / 960.f - adsHeight*scaleFactor/2.f);
					// Scaling pivots on the view's centre by default, so the left margin is
					// shifted right by (scaleFactor-1)*adsWidth/2 and the bottom margin uses the
					// scaled height.
					lParams.leftMargin = (int)(xPos * m_displaymetrics.heightPixels / 960.f - adsWidth/2.f + (scaleFactor - 1.f ) * adsWidth/2.f);
					lParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
					setLayoutParams(lParams);
					setScaleX(scaleFactor);
					setScaleY(scaleFactor);
				}
			}
		});
	}
	
	public void setUrl(String url){
		// The field is read when the posted task runs, so if two calls come before either task
		// runs, both tasks load the later url.
		myUrl = url; 
		myMainActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				loadUrl(myUrl);
			}
		});
	}
	
	public void setSize(float width, float height){
		// Values are truncated to int and only stored; nothing is laid out again until setPosition
		// runs.
		myWidth = (int)width;
		myHeight = (int)height;
	}
	
	public void setNumOfIcon(int num){
		// Three icons, for example, give a size of 390 by 120.
		setSize(this.myIconWidth * num,this.myIconHeight);
	}

}
