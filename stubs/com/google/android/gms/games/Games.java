/*
 * Stand-in for Google Play Games (a sign-in service, not part of this project): scores, unlocks
 * and steps are taken and logged; the leaderboards and achievements screens are intents. It
 * reaches no network.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {

	public static class Leaderboards {
		/**
		 * The score is only logged here, where Play Games submits it to the leaderboard.
		 */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Log.d("Games", "submitScore " + leaderboardId + " " + score);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}

	public static class Achievements {
		public static void unlock(GoogleApiClient client, String achievementId) {
			Log.d("Games", "unlock " + achievementId);
		}

		public static void setSteps(GoogleApiClient client, String achievementId, int numSteps) {
			Log.d("Games", "setSteps " + achievementId + " " + numSteps);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}
	}
}
