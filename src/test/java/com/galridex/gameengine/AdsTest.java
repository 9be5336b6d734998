/*
 * Checks each ad network wrapper through CommonFunction, the way the game calls them. Most
 * networks are checked by the dialog they show, whose message carries the ID or key passed at
 * init. The banner networks are checked by their visibility and their place on screen. Ordering
 * rules are covered too: Appex Trade and Nend show nothing before init, and a second Aid dialog is
 * not stacked on the first.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.playhaven.android.view.FullScreen;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends GameTestBase {

	/** A banner is a 320x50 bar at the bottom centre, with the game screen around it. */
	static void assertBannerAtBottomCentre(View banner) {
		// Runs pending UI-thread work first, so the banner has been added and laid out before its
		// size and place are read.
		idle();
		View screen = (View) banner.getParent();
		assertEquals(320, banner.getWidth());
		assertEquals(50, banner.getHeight());
		// A bottom edge equal to the parent's height means the banner sits flush at the bottom.
		assertEquals(screen.getHeight(), banner.getBottom());
		// Centred: in a parent 480 wide, the left edge is (480 - 320) / 2 = 80.
		assertEquals((screen.getWidth() - 320) / 2, banner.getLeft());
	}

	@Test
	public void adfurikunIconsShowAndHideAndInterstitialShows() {
		CommonFunction.initAdfurikun();
		CommonFunction.addAdfurikun("icon-a", 100, 100);
		CommonFunction.addAdfurikun("icon-b", 300, 100);
		// Icons are kept in the order they were added, so the second add is at index 1.
		View second = Adfurikun.myAdfurikunViewArray[1];
		assertEquals(View.INVISIBLE, second.getVisibility());
		// Icon numbers count from 1, so 2 selects index 1 and leaves index 0 untouched.
		CommonFunction.showAdfurikun(2);
		assertEquals(View.VISIBLE, second.getVisibility());
		assertEquals(View.INVISIBLE, Adfurikun.myAdfurikunViewArray[0].getVisibility());
		CommonFunction.hideAdfurikun(2);
		assertEquals(View.INVISIBLE, second.getVisibility());

		CommonFunction.initAdfurikunInterstitial("inters-1");
		CommonFunction.showAdfurikunInterstitial();
		assertEquals("inters-1", message(dialog()));
	}

	@Test
	public void appExTradeShowsOnlyAfterInitAndCallsBack() {
		// Before init, showing opens no dialog at all.
		CommonFunction.showAppExTrade(7);
		assertNull(dialog());
		CommonFunction.initAppExTrade(1, "secret");
		CommonFunction.showAppExTrade(7);
		assertEquals("7", message(dialog()));
		// The receive callback logs status 0 for the shown ad.
		assertTrue(logged("AppExTradeCallback", "onReceiveAd: status is 0"));
	}

	@Test
	public void aidExitDialogIsNotStacked() {
		CommonFunction.initAidSDK("aid-media");
		CommonFunction.startAidSDKLoading();
		CommonFunction.showAidSDKDialog();
		// Two show calls in a row still leave only one shown dialog.
		CommonFunction.showAidSDKDialog();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("aid-media", message(dialog()));
	}

	@Test
	public void nendShowsOnlyAfterLoad() {
		CommonFunction.showNendInterstitial();
		assertTrue(logged("NEND = ", "AD_NOT_LOADED"));
		assertNull(dialog());
		CommonFunction.initNendInterstitial("nend-key", "3172");
		CommonFunction.showNendInterstitial();
		assertTrue(logged("NEND = ", "AD_SHOW_SUCCESS"));
		assertEquals("3172", message(dialog()));
	}

	/**
	 * Runs on a 480 by 800 dp screen, so the banner has room to be centred and measured.
	 */
	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void amazonBannerAndInterstitial() {
		CommonFunction.initAmazon("amazon-key", true);
		CommonFunction.showAmazon();
		assertEquals(View.VISIBLE, Amazon.myBanner.getVisibility());
		assertBannerAtBottomCentre(Amazon.myBanner);
		CommonFunction.hideAmazon();
		assertEquals(View.INVISIBLE, Amazon.myBanner.getVisibility());
		CommonFunction.showAmazonDialog();
		assertEquals("amazon-key", message(dialog()));
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void smartMadBannerIsPlacedOnTheGameScreen() {
		CommonFunction.initSmartMad("sm-app", "sm-space", false);
		// The banner's root is the activity window's decor view, so the banner sits on the game
		// screen itself.
		assertSame(activity.getWindow().getDecorView(), Smart_Mad.myBannerView.getRootView());
		assertBannerAtBottomCentre(Smart_Mad.myBannerView);
	}

	@Test
	public void appFloodGameFeatAndPlayHavenShow() {
		CommonFunction.initAppFlood("flood-key", "flood-secret");
		CommonFunction.showAppFloodFullScreen();
		assertEquals("flood-key", message(dialog()));
		CommonFunction.showGameFeat("feat-site");
		assertEquals("feat-site", message(dialog()));
		CommonFunction.showPlayHaven("ph-token", "ph-secret", "more_games");
		// PlayHaven opens its own full-screen activity rather than a dialog.
		assertEquals(FullScreen.class.getName(), started().getComponent().getClassName());
	}
}
