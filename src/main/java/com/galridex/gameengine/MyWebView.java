/*
 * Wraps one WebView that covers the whole game screen and stays hidden until asked for. The
 * constructor records itself as the instance getInstance returns, and init adds the view to the
 * activity. Pages are either opened at once with openUrl, or loaded hidden with preLoadUrl, polled
 * with isUrlPreloaded and revealed with showPreLoadedUrl. removeView hides the view again without
 * unloading the page.
 */
package com.galridex.gameengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

@SuppressLint("SetJavaScriptEnabled")
public class MyWebView
{
	public WebView myWebView;
	private Activity myMainActivity;
	private boolean myPreLoadedFlag = false;
	private static MyWebView _instance = null;

	public MyWebView(Context context)
	{
		myWebView = new WebView(context);
		// The most recently constructed object replaces any earlier one, and getInstance returns
		// null until the first one is built.
		_instance = this;
	}

	public static MyWebView getInstance() { return _instance; }

	public void init(Activity mainActivity)
	{
		myMainActivity = mainActivity;
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.setVisibility(View.GONE);

		// Pages, and the links tapped in them, stay in this browser
		myWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Set for every page that finishes, so it only means something right after
				// preLoadUrl has cleared it.
				myPreLoadedFlag = true;
			}
		});

		myMainActivity.addContentView(myWebView,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	public void openUrl(final String url)
	{
		myMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				myWebView.loadUrl(url);
				myWebView.setVisibility(View.VISIBLE);
			}
		});
	}

	public void preLoadUrl(String url)
	{
		// Cleared before the load so that isUrlPreloaded stays false until this page finishes; the
		// view keeps its current visibility meanwhile.
		myPreLoadedFlag = false;
		myWebView.loadUrl(url);
	}

	public boolean isUrlPreloaded()
	{
		return myPreLoadedFlag;
	}

	public void showPreLoadedUrl()
	{
		myMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				myWebView.setVisibility(View.VISIBLE);
			}
		});
	}

	public void removeView()
	{
		myWebView.setVisibility(View.GONE);
	}
}
