/*
 * Checks the Facebook flow end to end. Logging in through CommonFunction fills the user, token and
 * friend list from a test account, and logging out clears them. Sharing uses the Facebook app when
 * it is installed and the web sharer otherwise.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.galridex.moneymultiplier.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class FacebookTest extends GameTestBase {

	@Test
	public void loginReadsTheUserAndFriendsAndLogoutEndsIt() {
		CommonFunction.initFacebook(true);
		// With no test account set, even a login that may show UI leaves the player logged out.
		assertFalse(CommonFunction.isFacebookLogin());

		Session.setTestAccount(new GraphUser("1001", "Ann"), "token-1001",
				Arrays.asList(new GraphUser("2002", "Bob"), new GraphUser("3003", "Cy")));
		// false forbids the login UI, so no session opens; true then logs in with the account.
		CommonFunction.initFacebook(false);
		assertFalse(CommonFunction.isFacebookLogin());
		CommonFunction.initFacebook(true);
		assertTrue(CommonFunction.isFacebookLogin());
		assertEquals("1001", CommonFunction.getFacebookID());
		assertEquals("Ann", CommonFunction.getFacebookUserName());
		assertEquals("token-1001", CommonFunction.getFacebookAccessToken());
		assertEquals(2, CommonFunction.getFacebookFriendCount());
		// Friends keep the account's order: ID 2002 at index 0 and 3003 at index 1.
		assertEquals("3003", CommonFunction.getFacebookFriendID(1));
		assertEquals("Bob", CommonFunction.getFacebookFriendName(0));
		assertEquals(1, CommonFunction.findFacebookFriendID("3003"));
		// The player's own ID is not among the friends, so the search returns -1.
		assertEquals(-1, CommonFunction.findFacebookFriendID("1001"));

		CommonFunction.logoutFacebook();
		assertFalse(CommonFunction.isFacebookLogin());
		assertEquals(0, CommonFunction.getFacebookFriendCount());
		// Clears the test account, a static setting, so later tests start without one.
		Session.setTestAccount(null, null, null);
	}

	@Test
	public void shareUsesTheAppOrTheWebSharer() {
		CommonFunction.setGameShareInfo("Share", "I multiplied my money", "http://example.com", "http://example.com/pic.png");
		CommonFunction.showGameShareFacebook();
		// Without the Facebook app, the web sharer receives the text and the link joined by a
		// space in its u parameter.
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=I multiplied my money http://example.com", started().getDataString());

		PackageInfo app = new PackageInfo();
		app.packageName = "com.facebook.katana";
		shadowOf(activity.getPackageManager()).installPackage(app);
		CommonFunction.showGameShareFacebook();
		// Installing the app's package switches the share to an activity in that package, started
		// for a result.
		ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.facebook.katana", share.intent.getPackage());
		// The name extra is the app name, not the title passed to setGameShareInfo.
		assertEquals(activity.getString(R.string.app_name), share.intent.getStringExtra("name"));
		assertEquals("http://example.com", share.intent.getStringExtra("link"));
		assertEquals("I multiplied my money http://example.com", share.intent.getStringExtra("description"));
		assertEquals("http://example.com/pic.png", share.intent.getStringExtra("picture"));

		shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, new Intent());
		// An OK result from the share screen is logged as a success.
		assertTrue(logged("Activity", "Success!"));
	}
}
