/*
 * Runs the main menu: five buttons swap their background drawable while pressed and, on release,
 * either open another screen straight away or, for the newest and most popular lists, show
 * progress dialog 1 and load video pictures off the UI thread. checkVideosAvailable starts a
 * worker thread that fills the static ThumbnailHolder for nextUrl and sends the outcome to
 * handler. handler, on the UI thread, reports any ErrorHandler error, or opens the matching
 * submenu, or falls back to the image grid. nextUrl must be set before the worker starts, because
 * both the worker and handler read it.
 */
package com.dalrevio.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalrevio.R;
import com.dalrevio.common.CommonApplicationData;
import com.dalrevio.common.ErrorCodes;
import com.dalrevio.common.ErrorHandler;
import com.dalrevio.common.FullImageUtility;
import com.dalrevio.imageloader.ThumbnailHolder;

public class MenuActivity extends Activity implements View.OnTouchListener{
    
	Button btnShowCategories;
    Button btnNewlyAdded;
    Button btnMostPopular;
	Button btnMyFav;
	Button btnSettings;
	private String nextUrl;
	/**
	 * Tag in arg1 that marks a worker result; it is the only value handleMessage acts on.
	 */
	private final int MSG_AVAILABLE_VIDEO=1;
	/**
	 * Created when the activity is constructed on the main thread, so handleMessage runs there and
	 * may touch dialogs and start activities.
	 */
	final Handler handler = new Handler()
    {
		public void handleMessage(Message msg)
		{
			// A recorded error takes priority over the result in arg2, and no navigation happens
			// in that case.
			ErrorCodes error=ErrorHandler.getLastError();
			
			if(error!=ErrorCodes.NO_ERROR)
			{	
				// Closes the progress dialog that handleTouchEvent opened with the same id 1.
				dismissDialog(1);
				new AlertDialog.Builder(MenuActivity.this)
                .setTitle("DalreVio")
                .setMessage(ErrorHandler.getErrorString(error))
                .setNeutralButton("OK", null)
                .show();
				return;
			}
		    switch(msg.arg1)
			{   
		    	case MSG_AVAILABLE_VIDEO:
		    		
		    		// arg2 is 1 when loadVideoPics returned true for nextUrl and 0 otherwise.
		    		if( msg.arg2 ==1)
			        {   
			        	Class<?> cls=null;
			        	// nextUrl holds one of the two list names set in handleTouchEvent, and
			        	// that name picks the submenu class.
			        	if(nextUrl.equals("get_newly_added_content"))
			        		cls=NewestMenuActivity.class;
			        	
			        	if(nextUrl.equals("get_most_popular_content"))
			        		cls=MostPopularMenuActivity.class;
			        	Intent intent = new Intent(MenuActivity.this,cls);
			        	MenuActivity.this.startActivity(intent);
						MenuActivity.this.finish();
					}
					else
					{
						// Without video pictures the submenu is skipped: the image grid opens on
						// the same list, with an empty thumbnail cache and a start index of 0.
						ThumbnailHolder.clearThumbnailHolder();
						ThumbnailHolder.selectedURL = nextUrl;
						CommonApplicationData.selectedType = "image";
						CommonApplicationData.categoryStartIndex = 0;
						Intent intent = new Intent(MenuActivity.this,CategoryImagesActivity.class);
						MenuActivity.this.startActivity(intent);
			            MenuActivity.this.finish();
					}
		    		break;
			}
		}
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The fullscreen flag and the no-title feature have to be in place before setContentView
        // inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);    
                
        btnShowCategories = (Button)findViewById(R.id.btnCategories);
        btnNewlyAdded = (Button)findViewById(R.id.btnNewlyAdded);
        btnMostPopular = (Button)findViewById(R.id.btnMostPopularAdded);
        btnMyFav = (Button)findViewById(R.id.btnMyFavorites);
        btnSettings = (Button)findViewById(R.id.btnSettingHelp);
        
        btnShowCategories.setOnTouchListener(this);
        btnNewlyAdded.setOnTouchListener(this);
        btnMostPopular.setOnTouchListener(this);
        btnMyFav.setOnTouchListener(this);
        btnSettings.setOnTouchListener(this);
        
        positionMenuButtons();
    }
    
    private void positionMenuButtons()
    {
    	int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();//getting window manager and calculating width of the screen.  
    	int height = getWindow().getWindowManager().getDefaultDisplay().getHeight(); //calculating height of the screen.
    	 
    	LinearLayout linearLayout = (LinearLayout) findViewById(R.id.LinearLayout02);
    	// The cast requires the button container's parent to be a FrameLayout; any other parent
    	// throws ClassCastException here.
    	FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
    	// Sizes are fractions of the screen: on a 480x800 display the top margin is 360, the
    	// height 320 and the width 288 pixels.
    	params.topMargin = (int)(height * 0.45);
    	params.leftMargin = 0;
    	params.height = (int)(height * 0.4);
    	params.width = (int)(width * 0.6);
    	// requestLayout makes the changed margins and size take effect on the next layout pass.
    	linearLayout.requestLayout();
    }
   
    /**
     * Every id gets the same non-cancelable "Please wait" dialog, so the user cannot dismiss it
     * while the worker runs; every showDialog call here uses id 1.
     */
    protected Dialog onCreateDialog(int id) {
    	ProgressDialog pb = new ProgressDialog(this);
    	pb.setMessage("Please wait");
    	pb.setCancelable(false);
    	return pb;
    }
   
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	   
        // Back removes the attachment file and ends the whole process; every key, Back included,
        // is reported as handled, so no default key handling runs.
        if(keyCode == KeyEvent.KEYCODE_BACK) 
    	{
    		FullImageUtility.deleteAttachment(this);
    		System.exit(0);
    	}
    	return true; 
    }
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    }

    	@Override
    	public boolean onCreateOptionsMenu(Menu menu) {
    		MenuInflater inflater = getMenuInflater();
    		inflater.inflate(R.menu.menuzoom, menu);
    		return true;
    	}

    	public boolean onOptionsItemSelected(MenuItem item) {
    		// Handle item selection
    		switch (item.getItemId()) {
    			default:
    				return true;
    		}
    	}
    	
    	public boolean onTouch(View v, MotionEvent event) {
    		// ACTION_DOWN shows the touched drawable and ACTION_UP restores the normal one; other
    		// actions leave the background unchanged.
    		boolean touchDown = (event.getAction() == MotionEvent.ACTION_DOWN);
    		boolean touchUp = (event.getAction() == MotionEvent.ACTION_UP);
    		switch (v.getId()) { 
    		case R.id.btnNewlyAdded:
    			if (touchDown) btnNewlyAdded.setBackgroundResource(R.drawable.newestbutton_touched);
    			if (touchUp) btnNewlyAdded.setBackgroundResource(R.drawable.newestbutton_normal);
    			break;
    		case R.id.btnMostPopularAdded:
    			if (touchDown) btnMostPopular.setBackgroundResource(R.drawable.mostpopularbutton_touched);
    			if (touchUp) btnMostPopular.setBackgroundResource(R.drawable.mostpopularbutton_normal);
    			break;
    		case R.id.btnCategories:
    			if (touchDown) btnShowCategories.setBackgroundResource(R.drawable.categoriesbutton_touched);
    			if (touchUp) btnShowCategories.setBackgroundResource(R.drawable.categoriesbutton_normal);
    			break;	
    		case R.id.btnMyFavorites:
    			if (touchDown) btnMyFav.setBackgroundResource(R.drawable.myfavbutton_touched);
    			if (touchUp) btnMyFav.setBackgroundResource(R.drawable.myfavbutton_normal);
    			break;
    		case R.id.btnSettingHelp:
    			if (touchDown) btnSettings.setBackgroundResource(R.drawable.settingsandhelpbutton_touched);
    			if (touchUp) btnSettings.setBackgroundResource(R.drawable.settingsandhelpbutton_normal);
    			break;
    		default: 
   	    }
    		// Navigation happens only on release, and returning true consumes the event, so the
    		// button's own touch handling never runs.
    		if (touchUp) handleTouchEvent(v.getId());
		return true;
	 }
    
    void handleTouchEvent(int viewID) {

		switch (viewID) {
		case R.id.btnNewlyAdded:
			showDialog(1);
			// nextUrl is set before the runnable starts because the worker thread reads it.
			nextUrl = "get_newly_added_content";
			// Called from the UI thread, runOnUiThread runs the runnable at once; all it does is
			// start the worker thread, so the loading stays off the UI thread.
			runOnUiThread(checkVideosAvailable);
			break;
		case R.id.btnMostPopularAdded:
			showDialog(1);
			nextUrl = "get_most_popular_content";
			runOnUiThread(checkVideosAvailable);
			break;
		case R.id.btnCategories:
			showDialog(1);
			Intent categories = new Intent(this,CategoriesActivity.class);
			startActivity(categories);
			finish();
			break;
		case R.id.btnMyFavorites:
			showDialog(1);
			ThumbnailHolder.clearThumbnailHolder();
			// My Favorites always opens from index 0 with an empty thumbnail cache.
			CommonApplicationData.favImagesStartIndex = 0;
			Intent myFavourites = new Intent(this, MyFavImagesActivity.class);
			startActivity(myFavourites);
			finish();
			break;
		case R.id.btnSettingHelp:
			Intent i = new Intent(this, SettingsActivity.class);
        	startActivity(i);
        	finish();
			break;
		default:
			break;
		}
	}
    Runnable checkVideosAvailable=new Runnable(){

		@Override
		public void run() {
			
			new Thread()
        	{
        		public void run()
        		{
        			Message msg=new Message();
        			msg.arg1=MSG_AVAILABLE_VIDEO;
        			// The worker resets the shared ThumbnailHolder and points it at nextUrl before
        			// loading, so the submenu or image grid later reads the pictures fetched for
        			// that list.
        			ThumbnailHolder.clearThumbnailHolder();
					ThumbnailHolder.selectedURL = nextUrl;
					if(ThumbnailHolder.loadVideoPics(ThumbnailHolder.selectedURL) )
        			{
        				msg.arg2=1;
        			}
        			else
        			{
        				msg.arg2=0;
        			}
        			// sendMessage hands the result to the UI-thread handler, which decides where
        			// to go next.
        			handler.sendMessage(msg);
        		}
        		
        	}.start();
			
		}
    	
    };
}
