/*
 * Wraps a GameHelper for the Play Games client to sign the player in and out and to show or update
 * leaderboards and achievements. init must run first with the activity; it keeps it as the context
 * and registers this object as the helper's listener, whose sign-in callbacks do nothing. onStart,
 * onStop and onActivityResult pass straight through to the helper. Each leaderboard and
 * achievement method posts its work to the given activity's UI thread, and updates are dropped
 * without notice when the player is not signed in.
 */
package com.obteria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.galridex.moneymultiplier.R;
import com.google.android.gms.games.Games;

public class MyPlayServices implements GameHelper.GameHelperListener{
	private GameHelper _gameHelper;
	final int RC_RESOLVE = 5000;
	/**
	 * Request code used when starting the leaderboard and achievement screens.
	 */
	final int RC_UNUSED = 5001;
	private Context _context = null;
	public MyPlayServices(){ _context = null;}
	public void init(final Activity pActivity)
	{
		this._context = pActivity;
		
		_gameHelper = new GameHelper(pActivity, GameHelper.CLIENT_GAMES);
		
		_gameHelper.setup(this);

	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}

	public boolean isSignedInPlayServices()
	{
		return _gameHelper.isSignedIn();
	}

	public void signInPlayServices()
	{
		_gameHelper.beginUserInitiatedSignIn();
	}
	public void signOutPlayServices()
	{
		_gameHelper.signOut();
	}


	public void onStart()
	{
		// The cast holds because init stores an Activity as the context.
		_gameHelper.onStart((Activity)_context);
	}

	public void onStop()
	{
		_gameHelper.onStop();
	}

	public void onActivityResult (int request, int response, Intent data) {
		// Lets the helper finish sign-in flows that return through activity results.
		_gameHelper.onActivityResult(request, response, data);
	}

	public void showLeaderboard(final Activity activity)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
					public void run() {

				// No network gives one alert and a missing sign-in another; the screen opens only
				// when both checks pass.
				if (!checkNetworkConnection()) {
					_gameHelper.showAlert(activity.getString(R.string.leaderboards_no_connection));
				} else if (isSignedInPlayServices()){
					activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(_gameHelper.getApiClient()), RC_UNUSED);
				} else {
					_gameHelper.showAlert(activity.getString(R.string.leaderboards_not_available));
				}
			}
		});
	}

	public void addRanking(final Activity activity , final int score ,final String leaderBoardId)
    {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (isSignedInPlayServices()) {
					// The score is submitted only while signed in; otherwise nothing is sent or
					// shown.
					Games.Leaderboards.submitScore(_gameHelper.getApiClient(),leaderBoardId,score);
				}
			}
		});
    }

	public void showAchievements(final Activity activity)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (!checkNetworkConnection()) {
					_gameHelper.showAlert(activity.getString(R.string.achievements_no_connection));
				} else if (isSignedInPlayServices()){
					activity.startActivityForResult(Games.Achievements.getAchievementsIntent(_gameHelper.getApiClient()), RC_UNUSED);
				} else {
					_gameHelper.showAlert(activity.getString(R.string.achievements_not_available));
				}
			}
		});
	}
	public void addAchievement(final Activity activity , final String achievementId)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (isSignedInPlayServices()) {
					Games.Achievements.unlock(_gameHelper.getApiClient(),achievementId);
				}
			}
		});
	}
	public void addAchievementWithPercentage(final Activity activity , final String achievementId , final int percentage)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (isSignedInPlayServices()) {
					// The percentage is passed as the step count of an incremental achievement.
					Games.Achievements.setSteps(_gameHelper.getApiClient(),achievementId,percentage);
				}
			}
		});
	}

	private boolean checkNetworkConnection()
	{
		ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// A network that is still connecting counts as connected.
		if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
			return true;
		}

		return false;
	}

}
