/*
 * Lists saved bookmark titles from the t_Bookmark table and switches one screen between two
 * states: the list, or a ZoomableImageView showing the bookmarked asset image. Tapping a row opens
 * its image, or, when the adapter's edit mode is on, asks to delete that row and then reloads the
 * list. Back, from the button or the key, first returns from the image to the list, and only from
 * the list goes to Main. List positions are mapped back to table rows by re-reading the table, so
 * row order must match between reads.
 */
package com.galvitia.mcquay;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.galvitia.listadapter.ListAdapter;
import com.galvitia.listadapter.ListText;
import com.galvitia.standard.DatabaseWork;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class Bookmark extends ListActivity {
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.bookmark);
		populateList();
		init();
	}

	private void init() {
		((Button) findViewById(R.id.btnback)).setOnClickListener(new View.OnClickListener() {
					@SuppressWarnings("deprecation")
					public void onClick(View v) {
						System.gc();
						// A GONE list means an image is open, so back closes the image and
						// restores the list and edit button instead of leaving.
						if (getListView().getVisibility() == android.view.View.GONE) {
							getListView().setVisibility(View.VISIBLE);
							((Button) findViewById(R.id.btnedit)).setVisibility(View.VISIBLE);
							((ZoomableImageView) findViewById(R.id.iv1)).setVisibility(View.GONE);
							((ZoomableImageView) findViewById(R.id.iv1)).setBitmap(null);
							System.gc();

						} else {
							Intent intent = new Intent(Bookmark.this, Main.class);
							startActivity(intent);
							finish();
						}
					}
				});

		((Button) findViewById(R.id.btnedit)).setOnClickListener(new View.OnClickListener() {
			// Toggles delete mode; the adapter redraws every row with minus icons, and
			// onListItemClick reads the same flag.
			public void onClick(View v) {
				((ListAdapter) getListAdapter()).editClick();
			}
		});
	}

	private void populateList() {
		// A fresh adapter on each call, so reloading after a delete replaces the old rows instead
		// of appending to them.
		ListAdapter adapter = new ListAdapter(this, new Vector<String>());
		DatabaseWork dbw = new DatabaseWork(this);
		String[] colName = { "BookmarkTitle" };
		Cursor c = dbw.readDB("t_Bookmark");
		if (c.getCount() > 0) {
			c.moveToFirst();
			// Titles are added in cursor order, which is what lets a list position later be passed
			// to moveToPosition on a new cursor.
			for (int x = 0; x < c.getCount(); x++) {
				adapter.addItem(new ListText(c.getString(c
						.getColumnIndex(colName[0]))));
				c.moveToNext();
			}
			setListAdapter(adapter);
		} else {
			// With no rows, the dialog only offers a way back to Main.
			new AlertDialog.Builder(Bookmark.this).setTitle("Alert!")
					.setMessage("No bookmark available.")
					.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							Intent intent_main = new Intent(Bookmark.this, Main.class);
							startActivity(intent_main);
							Bookmark.this.finish();
						}

					}).show();
		}
		c.close();
		dbw.closeDB();
	}

	private void loadImage1(String filename) {
		try {
			InputStream is = this.getAssets().open("image/" + filename);
			BufferedInputStream buf = new BufferedInputStream(is);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Gives the decoder a 16 KB scratch buffer.
			options.inTempStorage = new byte[16 * 1024];
			options.inJustDecodeBounds = false;

			Bitmap bm = BitmapFactory.decodeStream(buf, null, options);
			((ZoomableImageView) findViewById(R.id.iv1)).setVisibility(View.VISIBLE);
			((ZoomableImageView) findViewById(R.id.iv1)).setBitmap(bm);
			buf.close();
			if (is != null)
				is.close();
			System.gc();
		} catch (IOException e) {
			System.out.println("Error " + e);
		} catch (OutOfMemoryError err) {
			// Retry at half resolution
			System.gc();
			InputStream is = null;
			BufferedInputStream buf = null;
			try {
				is = this.getAssets().open("image/" + filename);
				buf = new BufferedInputStream(is);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inTempStorage = new byte[16 * 1024];
				// inSampleSize 2 keeps every other pixel in each direction, so a 2000x1500 image
				// decodes at 1000x750, about a quarter of the memory.
				options.inSampleSize = 2;
				Bitmap bm = BitmapFactory.decodeStream(buf, null, options);
				((ZoomableImageView) findViewById(R.id.iv1)).setVisibility(View.VISIBLE);
				((ZoomableImageView) findViewById(R.id.iv1)).setBitmap(bm);
				System.gc();
				buf.close();
				if (is != null)
					is.close();
			} catch (Exception ex) {
			} catch (OutOfMemoryError err1) {
				// The user is told only if the half-size decode also runs out of memory; other
				// failures in the retry are dropped silently.
				new AlertDialog.Builder(Bookmark.this).setTitle("Alert!")
						.setMessage("Out of memory, please try again.")
						.setNeutralButton("Ok", null).show();
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onListItemClick(ListView l, View v, final int position, long id) {
		super.onListItemClick(l, v, position, id);
		try {
			if (((ListAdapter) getListAdapter()).getShowStatus()) {
				new AlertDialog.Builder(Bookmark.this).setTitle("Alert!")
						.setMessage("Are you sure you want to delete?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								DatabaseWork dbw = new DatabaseWork(Bookmark.this);
								Cursor c = dbw.readDB("t_Bookmark");
								if (c.getCount() > 0) {
									// The tapped position is used as the cursor row, which relies
									// on readDB returning rows in the order populateList showed
									// them; that row's p_id then selects what to delete.
									c.moveToPosition(position);
									dbw.deleteWhere("t_Bookmark", "p_id", c.getInt(c.getColumnIndex("p_id")));
								}
								c.close();
								dbw.closeDB();
								// Rebuilds the list so that positions match the table again after
								// the delete.
								populateList();
							}

						}).setNegativeButton("No", null).show();
			} else {
				// The hidden list is what both back handlers test to know that an image is open.
				getListView().setVisibility(View.GONE);
				((Button) findViewById(R.id.btnedit)).setVisibility(View.GONE);
				DatabaseWork dbw = new DatabaseWork(Bookmark.this);
				Cursor c = dbw.readDB("t_Bookmark");
				if (c.getCount() > 0) {
					c.moveToPosition(position);
					// BookmarkImage holds a file name under the image asset folder.
					String image = c.getString(c.getColumnIndex("BookmarkImage"));
					loadImage1(image);
				}
				c.close();
				dbw.closeDB();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.gc();
			// Same two-state back logic as the back button.
			if (getListView().getVisibility() == android.view.View.GONE) {
				getListView().setVisibility(View.VISIBLE);
				((Button) findViewById(R.id.btnedit)).setVisibility(View.VISIBLE);
				((ZoomableImageView) findViewById(R.id.iv1)).setVisibility(View.GONE);
				((ZoomableImageView) findViewById(R.id.iv1)).setBitmap(null);
				System.gc();

			} else {
				Intent intent_main = new Intent(Bookmark.this, Main.class);
				startActivity(intent_main);
				Bookmark.this.finish();
			}
		}
		return false;
	}

}
