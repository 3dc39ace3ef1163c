/*
 * Checks the two entry activities: MainActivity must show a status_text TextView and start
 * nothing, while SplashActivity must hand over to MenuActivity.
 */
package com.dalrevio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.widget.TextView;

import com.dalrevio.R;

/** The app's start: its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launchShowsTheLicenseScreenAndGoesNoFurther() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(main.findViewById(R.id.status_text) instanceof TextView);
		// MainActivity starts nothing during setup, so getNextStartedActivity is null.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void splashOpensTheMenu() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// Finishing is true because SplashActivity calls finish() inside onCreate.
		assertTrue(splash.isFinishing());
	}
}
