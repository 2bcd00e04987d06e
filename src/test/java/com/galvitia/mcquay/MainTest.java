/*
 * Tests Main on its own. At start it loads the bundled video and shows About and bookmarks, then
 * reveals the four guide buttons about a second later; it has also created the t_Bookmark table. A
 * menu button's background swaps while it is pressed, each button starts its screen and finishes
 * Main, and the back key asks before quitting.
 */
package com.galvitia.mcquay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * Buttons that start INVISIBLE and appear after the delay; About and view bookmarks are left
	 * out because they show at once.
	 */
	private static final int[] GUIDES = { R.id.btnhec, R.id.btnindoor, R.id.btnoutdoor, R.id.btngeneral };

	@Test
	public void startShowsVideoMenuAndSlidesInGuides() {
		Main main = Robolectric.setupActivity(Main.class);
		VideoView video = (VideoView) main.findViewById(R.id.VideoView);
		assertEquals("android.resource://com.galvitia.mcquay/raw/video", shadowOf(video).getVideoURIString());
		// A non-empty raw resource shows the URI points at real video content.
		assertTrue(main.getResources().openRawResourceFd(R.raw.video).getLength() > 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.btnabout).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.btnviewbookmark).getVisibility());
		for (int id : GUIDES)
			assertEquals(View.INVISIBLE, main.findViewById(id).getVisibility());
		// Moving the main looper clock one second ahead runs the delayed reveal.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		for (int id : GUIDES)
			assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());

		// By the time setup returns, Main has created the bookmark table in UserBD, and the
		// sqlite_master lookup finds exactly one row for it.
		SQLiteDatabase db = main.openOrCreateDatabase("UserBD", Activity.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE name=?", new String[] { "t_Bookmark" });
		assertEquals(1, c.getCount());
		db.close();
	}

	@Test
	public void touchSwapsToPressedBackgroundAndBack() {
		Main main = Robolectric.setupActivity(Main.class);
		// Each row holds a button id, its normal background and its pressed background; About is
		// not listed.
		int[][] buttons = { { R.id.btnviewbookmark, R.drawable.viewbookmark, R.drawable.viewbookmark_onclick },
				{ R.id.btnhec, R.drawable.hec, R.drawable.hec_onclick },
				{ R.id.btnindoor, R.drawable.indoor, R.drawable.indoor_onclick },
				{ R.id.btnoutdoor, R.drawable.outdoor, R.drawable.outdoor_onclick },
				{ R.id.btngeneral, R.drawable.general, R.drawable.general_onclick } };
		for (int[] b : buttons) {
			Button button = (Button) main.findViewById(b[0]);
			touch(button, MotionEvent.ACTION_DOWN);
			// On ACTION_DOWN the background must be the pressed drawable, and on ACTION_UP the
			// normal one again.
			assertEquals(b[2], resId(button.getBackground()));
			touch(button, MotionEvent.ACTION_UP);
			assertEquals(b[1], resId(button.getBackground()));
		}
	}

	@Test
	public void eachMenuButtonOpensItsScreenAndFinishesMain() {
		Object[][] targets = { { R.id.btnabout, About.class }, { R.id.btnviewbookmark, Bookmark.class },
				{ R.id.btnhec, Handset_Error_Code.class }, { R.id.btnindoor, Indoor_LED.class },
				{ R.id.btnoutdoor, Outdoor_LED.class }, { R.id.btngeneral, General.class } };
		for (Object[] t : targets) {
			// A fresh Main is used for each target because each click finishes the one it came
			// from; the one-second idle lets the guide buttons show before they are clicked.
			Main main = Robolectric.setupActivity(Main.class);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			main.findViewById((Integer) t[0]).performClick();
			assertEquals(((Class<?>) t[1]).getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			assertTrue(main.isFinishing());
			// Each target screen must also start on its own and have a back button.
			Activity screen = Robolectric.setupActivity((Class<? extends Activity>) t[1]);
			assertTrue(screen.getWindow().getDecorView().findViewById(R.id.btnback) != null);
		}
	}

	@Test
	public void backKeyAsksToQuitAndYesFinishes() {
		Main main = Robolectric.setupActivity(Main.class);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to quit?", shadowOf(dialog).getMessage().toString());
		// Showing the dialog alone does not finish Main; only the positive button does.
		assertTrue(!main.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	static void touch(View v, int action) {
		long now = SystemClock.uptimeMillis();
		// Builds a touch at point 5,5 and sends it through the normal dispatch, so the button's
		// own touch handling sees it.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
	}

	static int resId(Drawable d) {
		// Robolectric records the resource id a drawable was created from, which tells the two
		// backgrounds apart.
		return shadowOf(d).getCreatedFromResId();
	}
}
