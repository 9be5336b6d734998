/*
 * Stand-in for the PlayHaven SDK's full-screen ad (an ad service, not part of this project): a
 * plain activity that names the network, the token and the placement; a tap closes it. It reaches
 * no network.
 */
package com.playhaven.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.playhaven.android.PlayHaven;

public class FullScreen extends Activity {

	public static Intent createIntent(Context context, String placement) {
		return new Intent(context, FullScreen.class).putExtra("placement", placement);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("PlayHaven\n" + PlayHaven.sToken + "\n" + getIntent().getStringExtra("placement"));
		text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(text);
	}
}
