/*
 * Stand-in for the cocos2d-x engine's activity, which is not part of this project. The real one
 * hosts the game's GL surface and C++ code; this one shows a plain black screen in its place and
 * hands itself to Cocos2dxHelper, as the engine does.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
		FrameLayout gameScreen = new FrameLayout(this);
		gameScreen.setBackgroundColor(0xff000000);
		setContentView(gameScreen);
		Log.d("Cocos2dxActivity", "started " + getClass().getName());
	}
}
