/*
 * Helpers shared by the screen tests. Each acts as a user would and then runs the main looper so
 * that the result can be checked. Screens are reached through Main's menu, and list rows are found
 * and asserted by their ListText text. Images are matched by one pixel against the asset, and
 * bookmarks are checked in the UserBD database.
 */
package com.galvitia.mcquay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.galvitia.listadapter.ListText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What a user sees and does on the app's screens. */
final class Screens {

	/** Starts Main, as the launcher does, and opens a screen with its menu button. */
	static <T extends Activity> T fromMain(int button, Class<T> screen) {
		Main main = Robolectric.setupActivity(Main.class);
		// Lets Main's delayed reveal of the guide buttons run before the click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		main.findViewById(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Builds the screen from the very intent Main sent, so anything Main puts on that intent
		// reaches the screen.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static List<String> items(ListActivity a) {
		List<String> texts = new ArrayList<String>();
		ListAdapter adapter = a.getListAdapter();
		// Every adapter item must be a ListText; any other type fails with a ClassCastException.
		for (int i = 0; i < adapter.getCount(); i++)
			texts.add(((ListText) adapter.getItem(i)).getListText());
		return texts;
	}

	static void assertItems(ListActivity a, String... expected) {
		assertEquals(View.VISIBLE, a.getListView().getVisibility());
		assertEquals(Arrays.asList(expected), items(a));
	}

	static void tap(ListActivity a, String text) {
		int position = items(a).indexOf(text);
		// When the text is absent, the failure message lists the current rows; with duplicate
		// texts the first match is tapped.
		assertTrue(text + " not in " + items(a), position >= 0);
		tap(a, position);
	}

	static void tap(ListActivity a, int position) {
		// The view argument is null, so only the position and the id reach the item click
		// handling, and here the id equals the position.
		a.getListView().performItemClick(null, position, position);
		idle();
	}

	static String header(Activity a) {
		return ((TextView) a.findViewById(R.id.txtheader)).getText().toString();
	}

	static void click(Activity a, int id) {
		// Clicking a hidden view fails first, so every click also proves that the button is on
		// show.
		assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
		a.findViewById(id).performClick();
		idle();
	}

	static void backKey(Activity a) {
		// Calls onKeyDown directly, as a back key press would reach it, then runs what that call
		// queued.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** The zoomable view shows the asset image/name, told apart by its colour. */
	static void assertImage(Activity a, String name) throws Exception {
		assertImage(a, R.id.iv1, name);
	}

	static void assertImage(Activity a, int id, String name) throws Exception {
		ImageView view = (ImageView) a.findViewById(id);
		assertEquals(View.VISIBLE, view.getVisibility());
		// Only pixel 1,1 is compared, with the same pixel decoded by assetColor; the image name
		// serves as the failure message.
		assertEquals(name, assetColor(a, name), ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1));
	}

	static int assetColor(Activity a, String name) throws Exception {
		InputStream is = a.getAssets().open("image/" + name);
		// Assets sit under the image/ folder, and the name given is the file name inside it.
		int color = BitmapFactory.decodeStream(is).getPixel(1, 1);
		is.close();
		return color;
	}

	static void assertBackAtMain(Activity a) {
		// Going back to Main means that Main was started and this screen is finishing.
		assertEquals(Main.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	/** Bookmarks the image on screen; the newest t_Bookmark row must name it. */
	static void bookmark(Activity a, String titlePrefix, String image) {
		click(a, R.id.btnfavourite);
		assertEquals("This image has been saved to your bookmark!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		SQLiteDatabase db = a.openOrCreateDatabase("UserBD", Activity.MODE_PRIVATE, null);
		// Newest first by p_id, so the first row is the one just saved.
		Cursor c = db.rawQuery("SELECT BookmarkTitle, BookmarkImage FROM t_Bookmark ORDER BY p_id DESC", null);
		assertTrue(c.moveToFirst());
		// The title must be the prefix followed by a four-digit year, a two-digit month and day,
		// and two-digit hours, minutes and seconds.
		assertTrue(c.getString(0), c.getString(0).matches(titlePrefix + "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals(image, c.getString(1));
		c.close();
		db.close();
	}

	static void idle() {
		// Runs every task due now on the main looper without moving its clock.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
