/*
 * Opens the menu as soon as it is created and finishes itself, so it stays off the back stack.
 */
package com.dalrevio.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MenuActivity.class));
		finish();
	}
}
