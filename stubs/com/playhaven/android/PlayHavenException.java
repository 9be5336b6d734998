/* Stand-in for the PlayHaven SDK's exception (an ad service, not part of this project). */
package com.playhaven.android;

public class PlayHavenException extends Exception {
	public PlayHavenException(String message) {
		super(message);
	}
}
