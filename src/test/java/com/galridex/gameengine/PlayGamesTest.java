/*
 * Checks the Play Games calls made through CommonFunction. It covers sign-in state, score and
 * achievement submits seen in the Games log, the leaderboard screen, and the dialogs shown when
 * the player is signed out or offline.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;

public class PlayGamesTest extends GameTestBase {

	@Test
	public void signedInPlayerReachesLeaderboardsAndAchievements() {
		CommonFunction.initPlayServices();
		assertFalse(CommonFunction.hasSignedInGooglePlayServices());
		CommonFunction.signInGooglePlayServices();
		assertTrue(CommonFunction.hasSignedInGooglePlayServices());

		CommonFunction.addRanking(1200, "leaderboard_rich");
		CommonFunction.addAchievement("achievement_first_million");
		CommonFunction.addAchievementWithPercentage("achievement_tycoon", 40);
		// Each submit leaves one Games log line naming the ID and the value.
		assertTrue(logged("Games", "submitScore leaderboard_rich 1200"));
		assertTrue(logged("Games", "unlock achievement_first_million"));
		assertTrue(logged("Games", "setSteps achievement_tycoon 40"));
		CommonFunction.showLeaderboard("leaderboard_rich");
		// The leaderboard opens as an activity started for a result.
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS",
				shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

		CommonFunction.signOutGooglePlayServices();
		assertFalse(CommonFunction.hasSignedInGooglePlayServices());
		CommonFunction.addAchievement("achievement_after_sign_out");
		// After sign-out the unlock is not sent, so no log line appears.
		assertFalse(logged("Games", "unlock achievement_after_sign_out"));
		CommonFunction.showAchievements();
		// While signed out, showAchievements shows a not-available message instead of the screen.
		assertEquals(activity.getString(com.galridex.moneymultiplier.R.string.achievements_not_available), message(dialog()));

		// Removing the active network makes showLeaderboard show the no-connection message.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		CommonFunction.showLeaderboard("leaderboard_rich");
		assertEquals(activity.getString(com.galridex.moneymultiplier.R.string.leaderboards_no_connection), message(dialog()));
	}
}
