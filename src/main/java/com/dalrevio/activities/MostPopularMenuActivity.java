/*
 * Shows the most popular submenu, which lets the user open that list as either videos or photos.
 * onCreate relies on the video pictures that MenuActivity's worker has already put into
 * ThumbnailHolder. When there are none, it goes straight to the image grid; otherwise it shows a
 * layout chosen by screen width. Releasing either button resets the shared thumbnail state for the
 * list and opens CategoryImagesActivity.
 */
package com.dalrevio.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dalrevio.R;
import com.dalrevio.common.CommonApplicationData;
import com.dalrevio.imageloader.ThumbnailHolder;

public class MostPopularMenuActivity extends Activity implements View.OnTouchListener
{
	Button btnNewestVideos;
	Button btnNewestPhotos;

	/** The content list that this menu shows. */
	String contentList() {
		return "get_most_popular_content";
	}

	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        // MenuActivity's worker thread has loaded the video pictures already. When there are none,
        // go straight to the image grid without inflating any layout.
        if (ThumbnailHolder.thumbnails.isEmpty()) 
        {
        	// This path calls finish without ever calling setContentView, so the submenu is never
        	// drawn.
        	ThumbnailHolder.clearThumbnailHolder();
			ThumbnailHolder.selectedURL = contentList();
			CommonApplicationData.selectedType = "image";
			CommonApplicationData.categoryStartIndex = 0;
			Intent categoryImages = new Intent(MostPopularMenuActivity.this,CategoryImagesActivity.class);
			startActivity(categoryImages);
			finish();
        }
        else 
        {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The no-title feature must be requested before the setContentView calls below.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
            // Only exact pixel widths match: 480 selects newestmenu480800, while a width such as
            // 720 falls through to the generic newestmenu layout.
            if (width == 240)
            	setContentView(R.layout.newestmenu240320);
            else if (width == 320)
            	setContentView(R.layout.newestmenu320480);
            else if (width ==480)
            	setContentView(R.layout.newestmenu480800);
            else if (width == 600)
            	setContentView(R.layout.newestmenu600x1024);
            else
            	setContentView(R.layout.newestmenu);
            btnNewestVideos = (Button)findViewById(R.id.btnNewestVideos);
            btnNewestPhotos = (Button)findViewById(R.id.btnNewestPhotos);
            btnNewestVideos.setOnTouchListener(this);
            btnNewestPhotos.setOnTouchListener(this);
        }
	}
	 public boolean onKeyDown(int keyCode, KeyEvent event) 
	 {
	    	
	         // Back reopens a fresh MenuActivity instead of returning through the back stack, and
	         // every key is reported as handled.
	         if (keyCode == KeyEvent.KEYCODE_BACK) 
	     	{
	     		Intent i = new Intent(this, MenuActivity.class);
	        	startActivity(i);
	        	finish();
	     	}
		return true;
		    	
	 }
	    
	 @Override
	 public boolean onTouch(View v, MotionEvent event) {
			// Only ACTION_UP triggers navigation; both buttons consume all their events, while a
			// touch on any other view returns false so that view handles it normally.
			boolean touchUp = (event.getAction() == MotionEvent.ACTION_UP);
			boolean result;
			
			switch (v.getId()) {
			case R.id.btnNewestVideos:
				if (touchUp) handleTouchEvent(v.getId());
				result = true;
				break;
			case R.id.btnNewestPhotos:
				if (touchUp) handleTouchEvent(v.getId());
				result = true;
				break;
			default: 
				result = false;
	   	    }
			return result;
		}
	    
	    void handleTouchEvent(int viewID) {

			String selectedType = null;
			
			switch (viewID) {
			case R.id.btnNewestPhotos:
				selectedType = "image";
				break;
			case R.id.btnNewestVideos:
				selectedType = "video";
				break;
			default:
				break;
			}
			
			// selectedType stays null for an unknown view, and then nothing happens.
			if (selectedType != null){
				// Clearing the cache and resetting the start index makes CategoryImagesActivity
				// load the list from its first item with the chosen type.
				ThumbnailHolder.clearThumbnailHolder();
				ThumbnailHolder.selectedURL = contentList();
				CommonApplicationData.selectedType = selectedType;
				CommonApplicationData.categoryStartIndex = 0;
				Intent categoryImages = new Intent(MostPopularMenuActivity.this,CategoryImagesActivity.class);
				startActivity(categoryImages);
				finish();

			}

		}
}
