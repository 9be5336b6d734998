/*
 * The game's Cocos2d-x activity. It forwards each lifecycle event, the saved state and each
 * activity result to CommonFunction after the base class has handled them.
 */
package com.galridex.moneymultiplier;

import android.content.Intent;
import android.os.Bundle;

import com.galridex.gameengine.CommonFunction;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// CommonFunction receives this activity first, and only then is the saved state forwarded.
		CommonFunction.init(this);
		CommonFunction.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		CommonFunction.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		CommonFunction.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CommonFunction.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from screens started for a result, such as the Facebook share or the Play Games
		// screens, reach CommonFunction here.
		CommonFunction.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		CommonFunction.onSaveInstanceState(outState);
	}
}
