/*
 * Stand-in for the PlayHaven SDK (an ad service, not part of this project): it keeps the token
 * and secret it is configured with, and logs them. It reaches no network.
 */
package com.playhaven.android;

import android.content.Context;
import android.util.Log;

public class PlayHaven {
	public static String sToken;

	public static void configure(Context context, String token, String secret) throws PlayHavenException {
		if (token == null || secret == null) {
			throw new PlayHavenException("PlayHaven needs a token and a secret");
		}
		sToken = token;
		Log.d("PlayHaven", "configure " + token);
	}
}
