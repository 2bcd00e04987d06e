/*
 * Shows a full-screen menu that loops a bundled video behind six buttons, each of which opens
 * another screen and finishes this one, and checks in the background whether a newer app version
 * exists. onCreate sets up the window and video, then calls init and then checkUpdate. init
 * creates the bookmark table, attaches the click and press-highlight listeners, and uses the
 * shared delay field to slide four buttons in one after another. checkUpdate posts the user's
 * details from the application object on a worker thread, polls for the reply, and returns to the
 * UI thread to offer the download.
 */
package com.galvitia.mcquay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.VideoView;

import com.galvitia.standard.DatabaseWork;
import com.galvitia.standard.NetworkPost;

public class Main extends Activity
{
	/**
	 * Kept as a field so the delayed start in onCreate and the restart in onResume can reach the
	 * same view.
	 */
	VideoView videoView;
	/**
	 * Running offset for the staggered button animations in init; each post adds 200 before the
	 * value is used, so the buttons appear at 200, 400, 600 and 800 ms, and it is never reset, so
	 * a second init call would start at 1000.
	 */
	long delay = 0;

	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls have to stay
        // ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main1);
        videoView = (VideoView)this.findViewById(R.id.VideoView);
        // Addresses the raw resource named video inside this package, so the package name in the
        // string has to match the application's package.
        Uri video = Uri.parse("android.resource://com.galvitia.mcquay/raw/video");
        videoView.setOnCompletionListener(new OnCompletionListener(){
			//LOOP VIDEO by seeking to the beginning
			public void onCompletion(MediaPlayer v){ v.seekTo(0); v.start(); }}
        );
        // The completion listener is set before the URI so that looping is in place from the first
        // playback.
        videoView.setVideoURI(video);

        // Playback starts one second after onCreate; the Handler is created on the UI thread, so
        // the runnable runs there.
        new Handler().postDelayed(new Runnable(){
                public void run() {
                	videoView.start();
                }
            }, 1000);
        init();

        checkUpdate();

    }
    
	/**
	 * Restarts the looping video when the activity comes back to the front; on first launch this
	 * can run before the one-second start posted in onCreate.
	 */
	public void onResume() {
	    super.onResume();
	    System.out.println("RESUME");
	    if(videoView != null && !videoView.isPlaying()) {
	        videoView.start(); 
	    }
	}
	
	public void init()
	{
		// create table to store bookmark ID
		DatabaseWork dbw = new DatabaseWork(this);
		// The database is opened only to make sure the bookmark table exists and is closed right
		// away.
		dbw.createBookmarkDB();
		dbw.closeDB();
		
		((Button)findViewById(R.id.btnabout)).setOnClickListener(new OnClickListener()
		{public void onClick(View v)
			{startActivity(new Intent(Main.this, About.class));finish();}});
		
		((Button)findViewById(R.id.btnviewbookmark)).setOnClickListener(new OnClickListener()
		{public void onClick(View v)
			{startActivity(new Intent(Main.this, Bookmark.class));finish();}});
		((Button)findViewById(R.id.btnviewbookmark)).setOnTouchListener(new OnTouchListener()
		{public boolean onTouch(View view, MotionEvent event) {
	    	// getAction() is matched without masking, so each pointer's own down and up values are
	    	// listed; returning false leaves the event unconsumed, so the button's own handling and
	    	// its click listener still run.
	    	switch (event.getAction()) {
	    		case MotionEvent.ACTION_DOWN:
	    		case MotionEvent.ACTION_POINTER_1_DOWN:
	    		case MotionEvent.ACTION_POINTER_2_DOWN:
	    		case MotionEvent.ACTION_POINTER_3_DOWN:
	    			// Any first or extra finger going down shows the pressed image.
	    			view.setBackgroundResource(R.drawable.viewbookmark_onclick);break;
	    		case MotionEvent.ACTION_UP:
	    		case MotionEvent.ACTION_CANCEL:
	    		case MotionEvent.ACTION_OUTSIDE:
	    		case MotionEvent.ACTION_POINTER_1_UP:
	    		case MotionEvent.ACTION_MASK:
	    		case MotionEvent.ACTION_POINTER_2_UP:
	    		case MotionEvent.ACTION_POINTER_3_UP:
	    			// Lifting, cancelling or leaving the touch restores the normal image.
	    			view.setBackgroundResource(R.drawable.viewbookmark);break;
	    	}
	    	return false;}});
		
		((Button)findViewById(R.id.btnhec)).setOnClickListener(new OnClickListener()
		{public void onClick(View v)
			{startActivity(new Intent(Main.this, Handset_Error_Code.class));finish();}});
		((Button)findViewById(R.id.btnhec)).setOnTouchListener(new OnTouchListener()
		{public boolean onTouch(View view, MotionEvent event) {
	    	// Same press-highlight handling as the bookmark button, using the hec images.
	    	switch (event.getAction()) {
	    		case MotionEvent.ACTION_DOWN:
	    		case MotionEvent.ACTION_POINTER_1_DOWN:
	    		case MotionEvent.ACTION_POINTER_2_DOWN:
	    		case MotionEvent.ACTION_POINTER_3_DOWN:
	    			view.setBackgroundResource(R.drawable.hec_onclick);break;
	    		case MotionEvent.ACTION_UP:
	    		case MotionEvent.ACTION_CANCEL:
	    		case MotionEvent.ACTION_OUTSIDE:
	    		case MotionEvent.ACTION_POINTER_1_UP:
	    		case MotionEvent.ACTION_MASK:
	    		case MotionEvent.ACTION_POINTER_2_UP:
	    		case MotionEvent.ACTION_POINTER_3_UP:
	    			view.setBackgroundResource(R.drawable.hec);break;
	    	}
	    	return false;}});
		
		((Button)findViewById(R.id.btnindoor)).setOnClickListener(new OnClickListener()
		{public void onClick(View v)
			{startActivity(new Intent(Main.this, Indoor_LED.class));finish();}});
		((Button)findViewById(R.id.btnindoor)).setOnTouchListener(new OnTouchListener()
		{public boolean onTouch(View view, MotionEvent event) {
	    	// Same press-highlight handling, using the indoor images.
	    	switch (event.getAction()) {
	    		case MotionEvent.ACTION_DOWN:
	    		case MotionEvent.ACTION_POINTER_1_DOWN:
	    		case MotionEvent.ACTION_POINTER_2_DOWN:
	    		case MotionEvent.ACTION_POINTER_3_DOWN:
	    			view.setBackgroundResource(R.drawable.indoor_onclick);break;
	    		case MotionEvent.ACTION_UP:
	    		case MotionEvent.ACTION_CANCEL:
	    		case MotionEvent.ACTION_OUTSIDE:
	    		case MotionEvent.ACTION_POINTER_1_UP:
	    		case MotionEvent.ACTION_MASK:
	    		case MotionEvent.ACTION_POINTER_2_UP:
	    		case MotionEvent.ACTION_POINTER_3_UP:
	    			view.setBackgroundResource(R.drawable.indoor);break;
	    	}
	    	return false;}});
		
		((Button)findViewById(R.id.btnoutdoor)).setOnClickListener(new OnClickListener()
		{public void onClick(View v)
			{startActivity(new Intent(Main.this, Outdoor_LED.class));finish();}});
		((Button)findViewById(R.id.btnoutdoor)).setOnTouchListener(new OnTouchListener()
		{public boolean onTouch(View view, MotionEvent event) {
	    	// Same press-highlight handling, using the outdoor images.
	    	switch (event.getAction()) {
	    		case MotionEvent.ACTION_DOWN:
	    		case MotionEvent.ACTION_POINTER_1_DOWN:
	    		case MotionEvent.ACTION_POINTER_2_DOWN:
	    		case MotionEvent.ACTION_POINTER_3_DOWN:
	    			view.setBackgroundResource(R.drawable.outdoor_onclick);break;
	    		case MotionEvent.ACTION_UP:
	    		case MotionEvent.ACTION_CANCEL:
	    		case MotionEvent.ACTION_OUTSIDE:
	    		case MotionEvent.ACTION_POINTER_1_UP:
	    		case MotionEvent.ACTION_MASK:
	    		case MotionEvent.ACTION_POINTER_2_UP:
	    		case MotionEvent.ACTION_POINTER_3_UP:
	    			view.setBackgroundResource(R.drawable.outdoor);break;
	    	}
	    	return false;}});
		
		((Button)findViewById(R.id.btngeneral)).setOnClickListener(new OnClickListener()
		{public void onClick(View v)
			{startActivity(new Intent(Main.this, General.class));finish();}});
		((Button)findViewById(R.id.btngeneral)).setOnTouchListener(new OnTouchListener()
		{public boolean onTouch(View view, MotionEvent event) {
	    	// Same press-highlight handling, using the general images.
	    	switch (event.getAction()) {
	    		case MotionEvent.ACTION_DOWN:
	    		case MotionEvent.ACTION_POINTER_1_DOWN:
	    		case MotionEvent.ACTION_POINTER_2_DOWN:
	    		case MotionEvent.ACTION_POINTER_3_DOWN:
	    			view.setBackgroundResource(R.drawable.general_onclick);break;
	    		case MotionEvent.ACTION_UP:
	    		case MotionEvent.ACTION_CANCEL:
	    		case MotionEvent.ACTION_OUTSIDE:
	    		case MotionEvent.ACTION_POINTER_1_UP:
	    		case MotionEvent.ACTION_MASK:
	    		case MotionEvent.ACTION_POINTER_2_UP:
	    		case MotionEvent.ACTION_POINTER_3_UP:
	    			view.setBackgroundResource(R.drawable.general);break;
	    	}
	    	return false;}});
		
	    // The button is made visible just before its slide-down animation starts; delay += 200
	    // yields the updated value, so this first one runs at 200 ms.
	    new Handler().postDelayed(new Runnable(){
	        public void run() {
				Animation slideDownIn = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_down_in);
				((Button)findViewById(R.id.btnhec)).setVisibility(View.VISIBLE);
				((Button)findViewById(R.id.btnhec)).startAnimation(slideDownIn);
	        }
	    }, delay += 200);
	    // Second in the sequence, at 400 ms.
	    new Handler().postDelayed(new Runnable(){
	        public void run() {
				Animation slideDownIn = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_down_in);
				((Button)findViewById(R.id.btnindoor)).setVisibility(View.VISIBLE);
				((Button)findViewById(R.id.btnindoor)).startAnimation(slideDownIn);
	        }
	    }, delay += 200);
	    // Third in the sequence, at 600 ms.
	    new Handler().postDelayed(new Runnable(){
	        public void run() {
				Animation slideDownIn = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_down_in);
				((Button)findViewById(R.id.btnoutdoor)).setVisibility(View.VISIBLE);
				((Button)findViewById(R.id.btnoutdoor)).startAnimation(slideDownIn);
	        }
	    }, delay += 200);
	    // Fourth in the sequence, at 800 ms.
	    new Handler().postDelayed(new Runnable(){
	        public void run() {
				Animation slideDownIn = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_down_in);
				((Button)findViewById(R.id.btngeneral)).setVisibility(View.VISIBLE);
				((Button)findViewById(R.id.btngeneral)).startAnimation(slideDownIn);
	        }
	    }, delay += 200);
	}

	 /**
	  * Back asks for confirmation and finishes this activity only on Yes; the method does not call
	  * super and returns false for every key.
	  */
	 public boolean onKeyDown(int keycode, KeyEvent e) {
	    switch(keycode) {
	        case KeyEvent.KEYCODE_BACK:
	        	Log.d("this", "Back Button Pressed");
       		 	AlertDialog.Builder builder = new AlertDialog.Builder(this);
       		 	builder.setTitle("Quit");
       		 	builder.setMessage("Are you sure you want to quit?");
       		 	builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
       		 	{  public void onClick(DialogInterface dialog, int which) {finish();}});  
       		 	// A null listener means No just closes the dialog and leaves the activity running.
       		 	builder.setNegativeButton("No", null);
       		 	builder.show(); 
	    }

	    return false;
	 }

	private void checkUpdate() {
		// The check runs only when a Wi-Fi or mobile connection is both available and connected;
		// otherwise nothing is sent.
		ConnectivityManager connMgr =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// either network may be absent on the device
		if (wifi != null&&wifi.isAvailable()&&wifi.isConnected()||
			mobile != null&&mobile.isAvailable()&&mobile.isConnected()) {
			// The polling below sleeps between attempts, so the whole exchange runs on its own
			// thread instead of the UI thread.
			Thread thread = new Thread(new Runnable(){
				@Override
				public void run() {
					// Stays empty if the package lookup fails, and the request then ends with an
					// empty version field.
					String version="";
					try {
						PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
						version = packageInfo.versionName;
					} catch (PackageManager.NameNotFoundException e) {
						Log.e("Version", "Package name not found", e);
					}
					
					NetworkPost ncs = new NetworkPost();
					// Fields are joined with ":-:", giving for example
					// "UA:-:<user>:-:<IMEI>:-:<setting index>:-:<version>".
					String params = "UA:-:"+((GlobalVar) getApplication()).getUserName()
							+":-:"+((GlobalVar) getApplication()).getIMEI()
							+":-:"+((GlobalVar) getApplication()).getSettingIndex()
							+":-:"+version;
					// The reply is not returned here; the loop below reads it through getResponse.
					ncs.postMethod(((GlobalVar) getApplication()).getSettingURL(), params);
					
					int load_time =0;
					boolean gotdata = false;
					// poll for the response, giving up after three attempts
					while(!gotdata) {
						try {
							// Each attempt waits three seconds before reading, so the thread gives
							// up after about nine seconds.
							Thread.sleep(3000);
							if(ncs.getResponse().length()>0) {
								gotdata = true;
								// Takes the first record before ":--:" and splits it into fields;
								// a reply of "UA:-:1:--:..." gives tmp1 = ["UA", "1"], the only
								// case that offers the update. A record without ":-:" makes
								// tmp1[1] throw, which the catch below prints, and the loop still
								// ends because gotdata is already true.
								String[] tmp1 = ncs.getResponse().split(":--:")[0].split(":-:");
								if(tmp1[0].equals("UA")&&tmp1[1].equals("1")) {
									// The dialog is built and shown on the UI thread because this
									// code runs on the worker thread.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											AlertDialog.Builder builder = new AlertDialog.Builder(Main.this);
							       		 	builder.setTitle("Alert!");
							       		 	builder.setMessage("There is a new version available for update, do you want to update?");
							       		 	builder.setPositiveButton("Yes", new DialogInterface.OnClickListener(){  
							       		 		public void onClick(DialogInterface dialog, int which) {
							       		 			Intent intent = new Intent(Intent.ACTION_VIEW
							       		 					, Uri.parse(((GlobalVar) getApplication()).getDownloadUrl()));   
							       		 			startActivity(intent);
							       		 			finish();
							       		 		}});  
							       		 	builder.setNegativeButton("No", null);
							       		 	// An exception from show, such as one raised when this
							       		 	// activity is no longer showing, is only printed.
							       		 	try { builder.show(); } 
							       		 	catch (Exception e) {e.printStackTrace();} 
										}
									});
								}
							}
							// The counter also grows after a reply has been handled, so the third
							// attempt writes the unavailable log even if that attempt received
							// data.
							load_time++;
							if(load_time==3) { gotdata = true; Log.e("Result", "Network Unavailable!");}
						} catch (Exception e) { e.printStackTrace(); }
					}
				}
			});
			// The thread is neither kept nor joined; it ends on its own after a reply or three
			// attempts.
			thread.start();
		}
	}
}
