/*
 * Shows a fullscreen screen with no title bar, whose text comes from the MQ_About.txt asset. The
 * on-screen back button and the device back key both start Main and finish this activity.
 */
package com.galvitia.mcquay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class About extends Activity {

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Must come before setContentView, or requesting the window feature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.about);
		init();
	}

	private void init() {
		((TextView) findViewById(R.id.txtcontent)).setText(loadTXT("MQ_About.txt"));
		((Button) findViewById(R.id.btnback)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent_main = new Intent(About.this, Main.class);
				startActivity(intent_main);
				About.this.finish();
			}
		});
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("this", "Back Button Pressed");

			// Starts Main again rather than only finishing, the same as the back button does.
			Intent intent_main = new Intent(About.this, Main.class);
			startActivity(intent_main);
			About.this.finish();

		}
		return false;
	}

	/**
	 * Reads the asset one byte at a time and turns each byte into a char. A missing or unreadable
	 * file prints the error and returns the initial empty result.
	 */
	private String loadTXT(String filename) {
		String str = "";
		try {
			InputStream is = getAssets().open(filename);
			int ch;
			StringBuffer sb = new StringBuffer();
			if (is != null) {
				while ((ch = is.read()) != -1) {
					sb.append((char) ch);
				}
				if (sb.length() != 0)
					str = sb.toString().trim();
				is.close();
			}

		} catch (IOException e) {
			System.out.println("Error " + e);
		}
		return str;
	}

}
