/*
 * Drives the Bookmark screen through Main. With an empty table it shows a notice whose button
 * returns to Main. With two bookmarks saved from the General guide, it lists them and opens a
 * row's image while the list is hidden. In edit mode it deletes a row once the user confirms.
 */
package com.galvitia.mcquay;

import static com.galvitia.mcquay.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

	@Test
	public void noBookmarksSaysSoAndOkReturnsToMain() {
		Bookmark b = fromMain(R.id.btnviewbookmark, Bookmark.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No bookmark available.", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertBackAtMain(b);
	}

	@Test
	public void listViewImageAndDelete() throws Exception {
		General g = fromMain(R.id.btngeneral, General.class);
		tap(g, "Fan Motor");
		tap(g, "Not Running");
		bookmark(g, "Troubleshooting Steps - ", "gtg_fan_not_running.png");
		backKey(g);
		tap(g, "Overheating");
		bookmark(g, "Troubleshooting Steps - ", "gtg_fan_overheating.png");

		Bookmark b = fromMain(R.id.btnviewbookmark, Bookmark.class);
		// Titles are read before any tap so that the list can be compared with them after the
		// image is closed and again after the delete.
		String first = items(b).get(0), second = items(b).get(1);
		assertEquals(2, items(b).size());
		// Both titles may carry the same second, so rows are tapped by position.
		tap(b, 1);
		assertImage(b, "gtg_fan_overheating.png");
		assertEquals(View.GONE, b.getListView().getVisibility());
		click(b, R.id.btnback);
		assertEquals(View.GONE, b.findViewById(R.id.iv1).getVisibility());
		assertItems(b, first, second);

		click(b, R.id.btnedit);
		// Row 0 is built afresh from the adapter; in edit mode the row's first child shows and its
		// third child is gone.
		ViewGroup row = (ViewGroup) b.getListAdapter().getView(0, null, b.getListView());
		assertEquals(View.VISIBLE, row.getChildAt(0).getVisibility());
		assertEquals(View.GONE, row.getChildAt(2).getVisibility());
		// In edit mode a row tap asks for confirmation instead of opening the image.
		tap(b, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to delete?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertItems(b, second);
		// The remaining row, now at position 0, still opens the second bookmark's image, so the
		// delete removed the first row only.
		tap(b, 0);
		assertImage(b, "gtg_fan_overheating.png");
	}
}
