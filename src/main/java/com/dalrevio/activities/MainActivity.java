/*
 * Shows the license status layout with an indeterminate progress feature on its window, and can
 * hand over to SplashActivity by posting the switch through a Handler on the main thread.
 */
package com.dalrevio.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalrevio.R;

public class MainActivity extends Activity {

	
	/*
	 *PUBLIC KEY.
	 */
    private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    private static final byte[] SALT = new byte[] {0, 0, 0, 0, 0, 0, 0,
                                                    0, 0, 0, 0, 0, 0, 0,
                                                    0, 0, 0, 0, 0, 0};
    /*
     * Views and UI handler.
     */
    private Button mCheckLicenseButton;
    private TextView mStatusText;
    private Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Window features must be requested before setContentView on the next line, since Android
    	// rejects a feature request once content has been added.
    	requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.mainlicense);

    	mStatusText = (TextView) findViewById(R.id.status_text);
		// Built inside onCreate, this Handler binds to the main thread's looper, so anything
		// posted to it runs on the UI thread.
		mHandler = new Handler();
		String deviceId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);  
	}

	
	private void startSplash() {
		// Posting defers the switch until the current main-thread callback has returned.
		mHandler.post(new Runnable() {
			public void run() {
				splash();
			}
		});

	}

	private void splash() {
		// Finishing first takes this screen out of the back stack, so Back from the splash screen
		// does not return here.
		finish();
		final Intent splash = new Intent(this,SplashActivity.class);
		startActivity(splash);

	}
	@Override
    protected void onDestroy() {
		super.onDestroy();
    }
}
