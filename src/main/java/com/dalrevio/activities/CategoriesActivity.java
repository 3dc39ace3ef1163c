/*
 * Back starts the menu activity afresh and finishes this screen, so it leaves the back stack.
 */
package com.dalrevio.activities;

import android.app.Activity;
import android.content.Intent;

public class CategoriesActivity extends Activity {
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, MenuActivity.class));
		finish();
	}
}
