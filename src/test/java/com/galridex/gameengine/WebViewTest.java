/*
 * Drives CommonFunction's browser and icon views on Robolectric and checks what they load, show
 * and where they sit. The browser test follows one shared view through open, hide, preload and
 * show, so its steps must keep their order. Its last call sends the address outside the app
 * instead. The icon tests check gravity, visibility and pixel layout after scaled positioning.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;

public class WebViewTest extends GameTestBase {

	@Test
	public void inAppBrowserOpensPreloadsAndHides() {
		CommonFunction.initWebView();
		assertFalse(CommonFunction.isWebViewVisible());
		CommonFunction.openUrl("https://example.com/news", true);
		assertTrue(CommonFunction.isWebViewVisible());
		// Opening in-app loads the address into the single browser view that MyWebView holds.
		assertEquals("https://example.com/news", shadowOf(MyWebView.getInstance().myWebView).getLastLoadedUrl());
		CommonFunction.hideWebView();
		assertFalse(CommonFunction.isWebViewVisible());

		CommonFunction.preLoadUrl("https://example.com/event");
		assertFalse(CommonFunction.isWebViewVisible());
		// A preload stays hidden and unready until the page finishes loading; here the test calls
		// the shadow's client by hand to stand for that.
		assertFalse(CommonFunction.isUrlPreLoaded());
		WebView browser = MyWebView.getInstance().myWebView;
		shadowOf(browser).getWebViewClient().onPageFinished(browser, "https://example.com/event");
		assertTrue(CommonFunction.isUrlPreLoaded());
		CommonFunction.showPreLoadedUrl();
		assertTrue(CommonFunction.isWebViewVisible());

		// With false, the address goes to an outside viewer as an ACTION_VIEW intent, which the
		// test reads back through started().
		CommonFunction.openUrl("https://example.com/store", false);
		Intent viewer = started();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("https://example.com/store", viewer.getDataString());
	}

	@Test
	public void webViewIconMovesShowsAndHides() {
		CommonFunction.initWebViewIcon();
		WebViewIcon icon = WebViewIcon.getInstance();
		assertTrue(shadowOf(icon).getLastLoadedUrl().startsWith("https://"));
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) icon.getLayoutParams()).gravity);
		CommonFunction.setWebViewGravity(Gravity.TOP);
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) icon.getLayoutParams()).gravity);
		// Moving to the top also sets top gravity on the icon's parent view, not only on the icon.
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) ((View) icon.getParent()).getLayoutParams()).gravity);

		CommonFunction.showWebViewIcon();
		assertEquals(View.VISIBLE, icon.getVisibility());
		CommonFunction.hideWebViewIcon();
		assertEquals(View.INVISIBLE, icon.getVisibility());

		// Positions are given on a 640-wide screen; this one is 320 pixels wide
		CommonFunction.setWebViewIconPos(320, 100);
		FrameLayout.LayoutParams pos = (FrameLayout.LayoutParams) icon.getLayoutParams();
		assertEquals(65, pos.width);
		assertEquals(127, pos.leftMargin);
		assertEquals(17, pos.bottomMargin);
	}

	@Test
	public void iconAdsSlotsTakeUrlSizeAndPosition() {
		CommonFunction.initIconAdsInWebView();
		WebViewIconAds slot = CommonFunction.myWebViewIconAds[1];
		assertTrue(shadowOf(slot).getLastLoadedUrl().startsWith("https://"));
		CommonFunction.setIconAdsInWebViewUrl("https://example.com/icons", 1);
		assertEquals("https://example.com/icons", shadowOf(slot).getLastLoadedUrl());
		CommonFunction.showIconAdsInWebView(1);
		assertEquals(View.VISIBLE, slot.getVisibility());
		// Slots are separate: showing slot 1 leaves slot 0 hidden.
		assertEquals(View.INVISIBLE, CommonFunction.myWebViewIconAds[0].getVisibility());
		CommonFunction.hideIconAdsInWebView(1);
		assertEquals(View.INVISIBLE, slot.getVisibility());

		// With 4 icons and no size set, positioning slot 1 gives a 260 by 60 box, 30 pixels in
		// from the left, anchored bottom left.
		CommonFunction.setIconAdsNumOfIcons(4, 1);
		CommonFunction.setIconAdsInWebViewPos(320, 200, 1);
		FrameLayout.LayoutParams pos = (FrameLayout.LayoutParams) slot.getLayoutParams();
		assertEquals(260, pos.width);
		assertEquals(60, pos.height);
		assertEquals(30, pos.leftMargin);
		assertEquals(Gravity.LEFT | Gravity.BOTTOM, pos.gravity);
		// A size set afterwards shows up once the slot is positioned again, here as a width of
		// 100.
		CommonFunction.setIconAdsInWebViewSize(200, 100, 1);
		CommonFunction.setIconAdsInWebViewPos(320, 200, 1);
		assertEquals(100, slot.getLayoutParams().width);
	}
}
