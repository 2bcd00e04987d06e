/*
 * Runs a full-screen, multi-level browser over line-based records kept in the app's data assets,
 * showing pictures from the image assets along the way and letting the user bookmark the picture
 * on screen. Each record is a line split on ":-:", and a field may carry a ":*:" prefix whose
 * front part becomes the title. A tap in onListItemClick raises level and then either builds the
 * next list through loadList, loadSpecialList or loadSpecialList1, or shows a picture. The back
 * button and the Back key lower level and rebuild the previous screen from saved state. The mode
 * read from the first tapped row decides which field each depth uses, and key, key1, oldkey, old,
 * oldadapter, vec_ori, pic1 and str_last carry state between taps, searches and back steps, while
 * the search box re-filters the current depth through loadListSearch.
 */
package com.galvitia.mcquay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvitia.listadapter.ListAdapter;
import com.galvitia.listadapter.ListText;
import com.galvitia.standard.DatabaseWork;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * The Class Handset_Error_Code.
 */
public class Handset_Error_Code extends ListActivity {

	/** The level. */
	private int level = 0;
	
	/** The oldlist. */
	private String oldlist = "";
	
	/** The oldkey. */
	private String oldkey = "";
	
	/** The str_last. */
	private String str_last = "";
	
	/** The mode. */
	private String mode = "";
	
	/** The key. */
	private String key = "";
	
	/** The key1. */
	private String key1 = "";
	
	/** The txtname. */
	private String txtname = "";
	
	/** The header. */
	private String header = "";
	
	/** The imagename. */
	private String imagename = "";

	/** The oldadapter. */
	ListAdapter oldadapter = null;

	/** The pic1. */
	String pic1 = "";
	
	/** The pic2. */
	String pic2 = "";
	
	/** The key2. */
	String key2 = "";

	/** The vec_ori. */
	Vector<String> vec_ori = new Vector<String>();
	
	/** The old. */
	Vector<String> old = new Vector<String>();

	/**
	 * On create.
	 *
	 * @param savedInstanceState the saved instance state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or the framework throws;
		// the fullscreen flags then hide the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.hec);

		// Listeners are wired before the first list is built; the first screen lists field 0 of
		// HEC_Main.txt at level 0 with no filter key.
		init();
		loadList(loadTXT("HEC_Main.txt"), "", level);

	}

	public void init() {
		((Button) findViewById(R.id.btnback))
				.setOnClickListener(new OnClickListener() {
					// Steps one depth back. The branch depends on mode and on level at the time of
					// the press, and every branch except level 0 decrements level before
					// rebuilding the previous screen; a depth with no branch does nothing beyond
					// the first shared steps. onKeyDown repeats this logic for the Back key.
					public void onClick(View v) {
						((Button) findViewById(R.id.btnfavourite))
								.setVisibility(View.GONE);
						System.gc();
						((TextView) findViewById(R.id.txtheader))
								.setVisibility(View.VISIBLE);
						System.out.println("Level = " + level);
						// In HEC_Type1, level 1 is the list from the selected row's data file,
						// level 2 a sub-list or picture, and levels 3 and 4 deeper sub-lists or
						// pictures reached by taps or by the description button.
						if (mode.equals("HEC_Type1")) {
							if (level == 0) {
								startActivity(new Intent(getBaseContext(),
										Main.class));
								finish();
							} else if (level == 1) {
								((ImageView) findViewById(R.id.iv))
										.setImageBitmap(null);
								((TextView) findViewById(R.id.txtheader))
										.setText("Handset Selection");
								// Clearing mode lets the next tap on the main list read a new mode
								// from that row's field 1.
								mode = "";
								level--;
								loadList(loadTXT("HEC_Main.txt"), "", level);
							} else if (level == 2) {
								level--;
								((TextView) findViewById(R.id.txtheader))
										.setVisibility(View.VISIBLE);
								System.out.println("h = " + header);
								if (!header.equals("")) {
									((TextView) findViewById(R.id.txtheader))
											.setText(header);
								}
								((EditText) findViewById(R.id.edsearch))
										.setVisibility(View.GONE);
								((EditText) findViewById(R.id.edsearch)).getText().clear();
								getListView().setVisibility(View.VISIBLE);
								((ZoomableImageView) findViewById(R.id.iv1))
										.setVisibility(View.GONE);
								((ZoomableImageView) findViewById(R.id.iv1))
										.setBitmap(null);
								((Button) findViewById(R.id.btndesc))
										.setVisibility(View.GONE);
								// Rebuilds the level-1 list from the data file kept in vec_ori and
								// re-shows the main row's picture, str_last; the rebuilt adapter
								// becomes the one the search box restores.
								loadList(vec_ori, oldkey, 1);
								loadImage(str_last);
								oldadapter = (ListAdapter) getListAdapter();
							} else if (level == 3) {
								level--;
								// Level 3 is reached either by the description button from a
								// picture or by a tap on a sub-list. A key containing .png, or a
								// list still on screen, brings back picture pic1 with its button;
								// otherwise the sub-list for oldkey is rebuilt.
								if (key.indexOf(".png") > -1
										|| getListView().getVisibility() == View.VISIBLE) {
									loadImage1(pic1);
									((Button) findViewById(R.id.btndesc))
											.setVisibility(View.VISIBLE);
									getListView().setVisibility(View.GONE);
									((TextView) findViewById(R.id.txtheader))
											.setText("Troubleshooting Steps");
								} else {
									((EditText) findViewById(R.id.edsearch))
											.setVisibility(View.VISIBLE);
									getListView().setVisibility(View.VISIBLE);
									((ZoomableImageView) findViewById(R.id.iv1))
											.setVisibility(View.GONE);
									((ZoomableImageView) findViewById(R.id.iv1))
											.setBitmap(null);
									loadSpecialList(vec_ori, oldkey, level);
								}
							} else if (level == 4) {
								level--;
								((ZoomableImageView) findViewById(R.id.iv1))
										.setVisibility(View.GONE);
								((ZoomableImageView) findViewById(R.id.iv1))
										.setBitmap(null);
								getListView().setVisibility(View.VISIBLE);
								// Rebuilds from the rows the current adapter holds, showing field
								// 2 of those whose field 0 equals key.
								loadSpecialList1(
										((ListAdapter) getListAdapter())
												.getVector(), key, level);
							}
						} else if (mode.equals("HEC_Type2")) {
							// HEC_Type2 adds a step: after the level-1 tap the picture shows with
							// the next button, which raises level to 2 and reveals the list built
							// behind it.
							if (level == 0) {
								startActivity(new Intent(getBaseContext(),
										Main.class));
								finish();
							} else if (level == 1) {
								((ImageView) findViewById(R.id.iv))
										.setImageBitmap(null);
								((TextView) findViewById(R.id.txtheader))
										.setText("Handset Selection");
								getListView().setVisibility(View.VISIBLE);
								((Button) findViewById(R.id.btnnext))
										.setVisibility(View.GONE);
								mode = "";
								level--;
								loadList(loadTXT("HEC_Main.txt"), "", level);
							} else if (level == 2) {
								level--;
								// Hides the list again and brings back the next button, returning
								// to the picture-plus-next screen of level 1.
								getListView().setVisibility(View.GONE);
								((Button) findViewById(R.id.btnnext))
										.setVisibility(View.VISIBLE);
								((EditText) findViewById(R.id.edsearch))
										.setVisibility(View.GONE);
								((EditText) findViewById(R.id.edsearch))
										.setText("");
								loadImage(str_last);
								loadList(vec_ori, "", 1);
								// After loadList, which sets the title from the records' prefix.
								((TextView) findViewById(R.id.txtheader))
										.setText("Diagnosis Step");
								oldadapter = (ListAdapter) getListAdapter();
							} else if (level == 3) {
								level--;
								((EditText) findViewById(R.id.edsearch))
										.setVisibility(View.VISIBLE);
								((ImageView) findViewById(R.id.iv))
										.setVisibility(View.GONE);
								((Button) findViewById(R.id.btndesc))
										.setVisibility(View.GONE);
								// key2 holds the title loadList set at the level-1 tap; header is
								// the fallback when key2 is empty.
								if (!key2.equals("")) {
									((TextView) findViewById(R.id.txtheader))
											.setText(key2);
								} else if (!header.equals("")) {
									((TextView) findViewById(R.id.txtheader))
											.setText(header);
								}
								getListView().setVisibility(View.VISIBLE);
								((ZoomableImageView) findViewById(R.id.iv1))
										.setVisibility(View.GONE);
								((ZoomableImageView) findViewById(R.id.iv1))
										.setBitmap(null);
								// old holds the rows of the adapter built at the level-1 tap and
								// oldkey its text at the tapped position, so this rebuilds that
								// list.
								loadList(old, oldkey, 1);
								oldadapter = (ListAdapter) getListAdapter();
								// Dropping key1 keeps the description button and later back steps
								// from reading the previous five-field row.
								if (!key1.equals("")) {
									key1 = "";
								}
							} else if (level == 4) {
								// Level 4 was the description button's screen over picture pic1,
								// so that picture and its button return.
								level--;
								((Button) findViewById(R.id.btndesc))
										.setVisibility(View.VISIBLE);
								((TextView) findViewById(R.id.txtheader))
										.setText("Troubleshooting Steps");
								((EditText) findViewById(R.id.edsearch))
										.setVisibility(View.GONE);
								getListView().setVisibility(View.GONE);
								((TextView) findViewById(R.id.txtheader))
										.setVisibility(View.VISIBLE);
								loadImage1(pic1);
							} else if (level == 5) {
								level--;

								// key1 packs fields 0, 2, 3 and 4 of a five-field row, so its
								// field 1 is the row's field 2, the description picture.
								// indexOf(".png") > 1 needs at least two characters before the
								// extension: "ab.png" gives 2 and passes, "a.png" gives 1 and
								// fails. If the test fails nothing further is redrawn.
								if (!key1.equals("")) {
									String[] tmp = key1.split(":-:");
									if (tmp[1].indexOf(".png") > 1
											&& ((TextView) findViewById(R.id.txtheader))
													.getVisibility() == View.VISIBLE) {
										((TextView) findViewById(R.id.txtheader))
												.setVisibility(View.GONE);
										getListView().setVisibility(View.GONE);
										((Button) findViewById(R.id.btndesc))
												.setVisibility(View.VISIBLE);
										loadImage1(tmp[1]);
									}
								} else {
									((ZoomableImageView) findViewById(R.id.iv1))
											.setVisibility(View.GONE);
									((ZoomableImageView) findViewById(R.id.iv1))
											.setBitmap(null);
									getListView().setVisibility(View.VISIBLE);
									((TextView) findViewById(R.id.txtheader))
											.setVisibility(View.VISIBLE);

									// Without key1 the level-4 list came from loadSpecialList with
									// key, so it is rebuilt from the current adapter's rows.
									loadSpecialList(
											((ListAdapter) getListAdapter())
													.getVector(), key, level);
								}

							} else if (level == 6) {
								level--;
								if (!key1.equals("")) {
									String[] tmp = key1.split(":-:");
									((TextView) findViewById(R.id.txtheader))
											.setVisibility(View.VISIBLE);
									((ZoomableImageView) findViewById(R.id.iv1))
											.setVisibility(View.GONE);
									((ZoomableImageView) findViewById(R.id.iv1))
											.setBitmap(null);
									getListView().setVisibility(View.VISIBLE);
									// Level 6 is reached from the list loadSpecialList1 built from
									// vec_ori with key1 field 0, so that list is rebuilt; without
									// key1 only level drops.
									loadSpecialList1(vec_ori, tmp[0], level);
								}
							}
						} else if (mode.equals("HEC_Type3")) {
							// HEC_Type3 has no next step: the level-1 tap shows the list and
							// search box at once, together with the main row's picture.
							if (level == 0) {
								startActivity(new Intent(getBaseContext(),
										Main.class));
								finish();
							} else if (level == 1) {
								((ImageView) findViewById(R.id.iv))
										.setImageBitmap(null);
								((TextView) findViewById(R.id.txtheader))
										.setText("Handset Selection");
								getListView().setVisibility(View.VISIBLE);
								((EditText) findViewById(R.id.edsearch))
										.setVisibility(View.GONE);
								((EditText) findViewById(R.id.edsearch)).getText().clear();
								mode = "";
								level--;
								loadList(loadTXT("HEC_Main.txt"), "", level);
							} else if (level == 2) {
								level--;
								((EditText) findViewById(R.id.edsearch))
										.setVisibility(View.VISIBLE);
								((Button) findViewById(R.id.btndesc))
										.setVisibility(View.GONE);
								((ImageView) findViewById(R.id.iv))
										.setVisibility(View.GONE);
								((TextView) findViewById(R.id.txtheader))
										.setText("Error Code");
								getListView().setVisibility(View.VISIBLE);
								// Rebuilds the list from the rows and label saved at the level-1
								// tap and re-shows the main picture.
								loadList(old, oldkey, 1);
								((ZoomableImageView) findViewById(R.id.iv1))
										.setVisibility(View.GONE);
								((ZoomableImageView) findViewById(R.id.iv1))
										.setBitmap(null);
								loadImage(str_last);
								if (!key1.equals("")) {
									key1 = "";
								}
							} else if (level == 3) {
								// Level 3 is the description button's screen, so picture pic1 and
								// its button return.
								level--;
								((Button) findViewById(R.id.btndesc))
										.setVisibility(View.VISIBLE);
								((TextView) findViewById(R.id.txtheader))
										.setText("Troubleshooting Steps");
								((EditText) findViewById(R.id.edsearch))
										.setVisibility(View.GONE);
								getListView().setVisibility(View.GONE);
								loadImage1(pic1);
							} else if (level == 4) {
								level--;
								// Same test as the HEC_Type2 level-5 case one depth lower: the
								// five-field row's description picture returns, or without key1
								// the loadSpecialList result is rebuilt.
								if (!key1.equals("")) {
									String[] tmp = key1.split(":-:");
									if (tmp[1].indexOf(".png") > 1
											&& ((TextView) findViewById(R.id.txtheader))
													.getVisibility() == View.VISIBLE) {
										((TextView) findViewById(R.id.txtheader))
												.setVisibility(View.GONE);
										getListView().setVisibility(View.GONE);
										((Button) findViewById(R.id.btndesc))
												.setVisibility(View.VISIBLE);
										loadImage1(tmp[1]);
									}
								} else {
									((ZoomableImageView) findViewById(R.id.iv1))
											.setVisibility(View.GONE);
									((ZoomableImageView) findViewById(R.id.iv1))
											.setBitmap(null);
									getListView().setVisibility(View.VISIBLE);
									((TextView) findViewById(R.id.txtheader))
											.setVisibility(View.VISIBLE);
									loadSpecialList(
											((ListAdapter) getListAdapter())
													.getVector(), key, level);
								}

							} else if (level == 5) {
								level--;
								// Rebuilds the loadSpecialList1 list for key1 field 0, as the
								// HEC_Type2 level-6 case does.
								if (!key1.equals("")) {
									String[] tmp = key1.split(":-:");
									((TextView) findViewById(R.id.txtheader))
											.setVisibility(View.VISIBLE);
									((ZoomableImageView) findViewById(R.id.iv1))
											.setVisibility(View.GONE);
									((ZoomableImageView) findViewById(R.id.iv1))
											.setBitmap(null);
									getListView().setVisibility(View.VISIBLE);
									loadSpecialList1(vec_ori, tmp[0], level);
								}
							}
						} else if (mode.equals("HEC_Type4")) {
							// HEC_Type4 goes from the main list to the list titled Model, then the
							// one titled Error Code, then a picture and its description picture.
							if (level == 0) {
								startActivity(new Intent(getBaseContext(),
										Main.class));
								finish();
							} else if (level == 1) {
								((ImageView) findViewById(R.id.iv))
										.setImageBitmap(null);
								((TextView) findViewById(R.id.txtheader))
										.setText("Handset Selection");
								getListView().setVisibility(View.VISIBLE);
								((EditText) findViewById(R.id.edsearch))
										.setVisibility(View.GONE);
								mode = "";
								level--;
								loadList(loadTXT("HEC_Main.txt"), "", level);
							} else if (level == 2) {
								((ImageView) findViewById(R.id.iv))
										.setImageBitmap(null);
								((TextView) findViewById(R.id.txtheader))
										.setText("Model");
								getListView().setVisibility(View.VISIBLE);
								((EditText) findViewById(R.id.edsearch))
										.setVisibility(View.GONE);
								((EditText) findViewById(R.id.edsearch)).getText().clear();
								level--;
								// Reloads the file named by oldlist, the main row's data file,
								// rebuilds level 1 with oldkey, then re-shows the main row's
								// picture.
								loadList(loadTXT(oldlist), oldkey, level);
								loadImage(str_last);
							} else if (level == 3) {
								level--;
								((EditText) findViewById(R.id.edsearch))
										.setVisibility(View.VISIBLE);
								((ImageView) findViewById(R.id.iv))
										.setVisibility(View.GONE);
								((TextView) findViewById(R.id.txtheader))
										.setText("Error Code");
								getListView().setVisibility(View.VISIBLE);
								// oldadapter holds the list as saved after the last tap made with
								// an empty search box, so no file is reread here.
								setListAdapter(oldadapter);
								// The search filters by the model in key, which a description image replaced.
								key = oldadapter.getVector().elementAt(0).split(":-:")[0];
								((ZoomableImageView) findViewById(R.id.iv1))
										.setVisibility(View.GONE);
								((ZoomableImageView) findViewById(R.id.iv1))
										.setBitmap(null);
								((Button) findViewById(R.id.btndesc))
										.setVisibility(View.GONE);
							} else if (level == 4) {
								level--;
								// Only when key names a .png do picture pic1 and its button
								// return; otherwise only level drops.
								if (key.indexOf(".png") > -1) {
									loadImage1(pic1);
									((Button) findViewById(R.id.btndesc))
											.setVisibility(View.VISIBLE);
								}
							}
						} else if (mode.equals("")) {
							// No mode yet means the main list is on screen, so back leaves to
							// Main.
							startActivity(new Intent(getBaseContext(),
									Main.class));
							finish();
						}
					}
				});

		((Button) findViewById(R.id.btnhome))
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Home returns to Main and closes this screen whatever the depth.
						startActivity(new Intent(getBaseContext(), Main.class));
						finish();
					}
				});

		((Button) findViewById(R.id.btnnext))
				.setOnClickListener(new OnClickListener() {
					// Shown only in HEC_Type2 after the level-1 tap, where the list was built but
					// hidden behind the picture; this raises level to 2, swaps the picture for the
					// list and search box and restores the title loadList found.
					public void onClick(View v) {
						((Button) findViewById(R.id.btnfavourite))
								.setVisibility(View.GONE);
						level++;
						((ImageView) findViewById(R.id.iv))
								.setVisibility(View.GONE);
						((EditText) findViewById(R.id.edsearch))
								.setVisibility(View.VISIBLE);
						((Button) findViewById(R.id.btnnext))
								.setVisibility(View.GONE);
						getListView().setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.txtheader))
								.setText(header);
					}
				});

		((Button) findViewById(R.id.btndesc))
				.setOnClickListener(new OnClickListener() {
					
					// Raises level, then shows a description picture or a deeper list. With key1
					// set, the first press shows key1's picture and hides the title; a later
					// press, finding the title hidden, lists the rows of vec_ori whose field 0
					// equals key1 field 0.
					public void onClick(View v) {
						level++;
						((Button) findViewById(R.id.btnfavourite))
								.setVisibility(View.GONE);
						if (!key1.equals("")) {
							String[] tmp = key1.split(":-:");
							if (tmp[1].indexOf(".png") > 1
									&& ((TextView) findViewById(R.id.txtheader))
											.getVisibility() == View.VISIBLE) {
								// old keeps the rows on screen so a back step can rebuild the
								// list.
								old = ((ListAdapter) getListAdapter())
										.getVector();
								((TextView) findViewById(R.id.txtheader))
										.setVisibility(View.GONE);
								loadImage1(tmp[1]);
							} else {
								((Button) findViewById(R.id.btndesc))
										.setVisibility(View.GONE);
								((TextView) findViewById(R.id.txtheader))
										.setVisibility(View.VISIBLE);
								((ZoomableImageView) findViewById(R.id.iv1))
										.setVisibility(View.GONE);
								((ZoomableImageView) findViewById(R.id.iv1))
										.setBitmap(null);
								getListView().setVisibility(View.VISIBLE);
								loadSpecialList1(vec_ori, tmp[0], level);
							}
						} else {
							((Button) findViewById(R.id.btndesc))
									.setVisibility(View.GONE);
							// Without key1, key came from a tap on a row with a description: a key
							// whose .png starts at index 2 or later is shown as a picture,
							// anything else filters vec_ori.
							old = ((ListAdapter) getListAdapter())
									.getVector();
							if (key.indexOf(".png") > 1) {
								((TextView) findViewById(R.id.txtheader))
										.setVisibility(View.GONE);
								loadImage1(key);
							} else {
								((ZoomableImageView) findViewById(R.id.iv1))
										.setVisibility(View.GONE);
								((ZoomableImageView) findViewById(R.id.iv1))
										.setBitmap(null);
								getListView().setVisibility(View.VISIBLE);
								// HEC_Type1 uses loadSpecialList1, which shows field 2; other
								// modes use loadSpecialList, which for HEC_Type2 and HEC_Type3
								// shows field 2 of rows with more than two fields and for
								// HEC_Type4 matches nothing.
								if (mode.equals("HEC_Type1")) {
									loadSpecialList1(vec_ori, key, level);
								} else {
									loadSpecialList(vec_ori, key, level);
								}
							}
						}
					}
				});

		((Button) findViewById(R.id.btnfavourite))
				.setOnClickListener(new OnClickListener() {
					// Stores a bookmark for imagename, the picture last loaded by loadImage or
					// loadImage1, titled with the current time in yyyy-MM-dd HH:mm:ss form.
					public void onClick(View v) {

						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String date = dateFormat.format(new Date());

						System.out.println("Troubleshooting Steps - " + date);
						ContentValues values = new ContentValues();

						// Only the HEC_Type2 level-1 screen is titled as a diagnosis step; every
						// other screen is titled as troubleshooting steps.
						if (mode.equals("HEC_Type2") && level == 1) {
							values.put("BookmarkTitle", "Diagnosis Step - "
									+ date);
						} else {
							values.put("BookmarkTitle",
									"Troubleshooting Steps - " + date);
						}

						values.put("BookmarkImage", imagename);
						// Opens DatabaseWork, inserts the row into t_Bookmark and closes it before
						// the dialog shows.
						DatabaseWork dbw = new DatabaseWork(
								Handset_Error_Code.this);
						dbw.insert("t_Bookmark", values);
						dbw.closeDB();

						new AlertDialog.Builder(Handset_Error_Code.this)
								.setTitle("Alert!")
								.setMessage(
										"This image has been saved to your bookmark!")
								.setNeutralButton("Ok", null).show();

					}
				});

		((EditText) findViewById(R.id.edsearch))
				.addTextChangedListener(new TextWatcher() {
					public void afterTextChanged(Editable s) {

					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					// Re-filters the current depth on every edit; the other two callbacks are
					// empty.
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

						System.out.println("Start = " + start);
						System.out.println("Before = " + before);
						System.out.println("Count = " + count);

						// Typing "a" into an empty box gives start 0, before 0, so 0 and a search;
						// deleting "b" from "ab" gives start 1, before 1, so 0 and a search for
						// "a"; clearing "ab" gives start 0, before 2, so -2 and the restore path,
						// as does deleting a lone character (0 - 1).
						if (start - before >= 0) {
							// txtname is set at the HEC_Type2 and HEC_Type3 level-1 taps and the
							// HEC_Type4 level-2 tap and never cleared, so once set its file is
							// reread on every keystroke; while empty, the rows in old are
							// searched.
							if (txtname.length() > 0) {
								loadListSearch(loadTXT(txtname), key, level,
										s.toString());
							} else {
								loadListSearch(old, key, level, s.toString());
							}
						} else {
							// When the box is emptied the list returns to oldadapter; at HEC_Type2
							// level 4 it is instead rebuilt by loadSpecialList from the rows the
							// current adapter holds.
							if (mode.equals("HEC_Type2") && level == 4) {
								loadSpecialList(((ListAdapter) getListAdapter())
										.getVector(), key, level);
							} else {
								setListAdapter(oldadapter);
							}
						}

					}

				});
	}

	/**
	 * Load list.
	 *
	 * @param vec the vec
	 * @param key the key
	 * @param level the level
	 */
	private void loadList(Vector<String> vec, String key, int level) {
		// Builds the list for depth level from data records, following the per-depth rules below.
		// For HEC_Type1 and HEC_Type2 it also sets the title from ":*:" prefixes. Except at
		// level == 3, a filter that matches nothing leaves the previous adapter on screen.
		Vector<String> vec_tmp = new Vector<String>();

		// A fresh layout animation is installed before the adapter is replaced, so the rows of the
		// new list animate in.
		setListAnimate();

		// The key is stored whatever the depth; the description button, the search box and back
		// steps read it later.
		this.key = key;

		// Level 0 keeps a row unless its field 0 matches the previous kept one, so only adjacent
		// repeats collapse: A, A, B, A gives A, B, A. The adapter's row vector is the whole of
		// vec, so item p and row p line up only when no two adjacent rows share field 0.
		if (vec != null && vec.size() > 0 && level == 0) {
			String laststring;
			laststring = "";
			for (int x = 0; x < vec.size(); x++) {
				String[] tmp = vec.elementAt(x).toString().split(":-:");
				if (laststring.equals("") || !laststring.equals(tmp[level])) {
					vec_tmp.add(tmp[level]);
					laststring = tmp[level];
				}
			}
			if (vec_tmp.size() > 0) {
				ListAdapter adapter = new ListAdapter(this, vec);
				setListAdapter(adapter);
				for (int x = 0; x < vec_tmp.size(); x++) {
					adapter.addItem(new ListText(vec_tmp.get(x).toString()));
				}
				adapter.notifyDataSetChanged();
			}
		} else if (vec != null && vec.size() > 0 && level == 1) {
			// Level 1 keeps the full row for each new field 0 and shows field 0. header is reset
			// first, so a list without ":*:" prefixes leaves it empty, though the title view keeps
			// its old text; key plays no part in the filter.
			String laststring;
			laststring = "";
			header = "";
			for (int x = 0; x < vec.size(); x++) {
				String[] tmp = vec.elementAt(x).toString().split(":-:");
				if (laststring.equals("") || !laststring.equals(tmp[level - 1])) {
					vec_tmp.add(vec.elementAt(x).toString());
					laststring = tmp[0];
					if (mode.equals("HEC_Type1") || mode.equals("HEC_Type2")) {
						// In HEC_Type1 and HEC_Type2 the text before ":*:" becomes the title, so
						// "Power:*:No display" gives "Power"; the last prefixed row kept wins.
						String[] tmp1 = tmp[0].split(":\\*:");
						if (tmp1.length > 1) {
							header = tmp1[0];
						}
						if (!header.equals("")) {
							((TextView) findViewById(R.id.txtheader))
									.setText(header);
						}
					}
				}

			}
			if (vec_tmp.size() > 0) {
				ListAdapter adapter = new ListAdapter(this, vec_tmp);
				setListAdapter(adapter);
				for (int x = 0; x < vec_tmp.size(); x++) {

					String[] tmp = vec_tmp.elementAt(x).toString()
							.split(":-:");

					adapter.addItem(new ListText(tmp[0]));
				}
				adapter.notifyDataSetChanged();
			}
		} else if (vec != null && vec.size() > 0 && level == 2) {
			// Level 2 keeps rows whose field 0 equals key and shows field 1, whose ":*:" prefix
			// sets the title in the two modes. Unlike level 1, header is not reset, so an earlier
			// title survives when no row has a prefix.
			String laststring = key;
			for (int x = 0; x < vec.size(); x++) {
				String[] tmp = vec.elementAt(x).toString().split(":-:");
				if (laststring.equals(tmp[level - 2])) {
					vec_tmp.add(vec.elementAt(x).toString());
					if (mode.equals("HEC_Type1") || mode.equals("HEC_Type2")) {
						String[] tmp1 = (tmp[level - 1]).split(":\\*:");
						if (tmp1.length > 1) {
							header = tmp1[0];
						}
						if (!header.equals("")) {
							((TextView) findViewById(R.id.txtheader))
									.setText(header);
						}
					}
				}
			}
			if (vec_tmp.size() > 0) {
				ListAdapter adapter = new ListAdapter(this, vec_tmp);
				setListAdapter(adapter);
				for (int x = 0; x < vec_tmp.size(); x++) {
					String[] tmp = vec_tmp.elementAt(x).toString()
							.split(":-:");
					adapter.addItem(new ListText(tmp[level - 1]));
				}
				adapter.notifyDataSetChanged();
			}
		} else if (vec != null && vec.size() > 0 && level == 3) {
			// Level 3 matches field 0 against key as level 2 does and shows field 1, but replaces
			// the adapter even when nothing matched.
			String laststring = key;
			for (int x = 0; x < vec.size(); x++) {
				String[] tmp = vec.elementAt(x).toString().split(":-:");
				if (laststring.equals(tmp[0])) {
					vec_tmp.add(vec.elementAt(x).toString());
				}
			}
			ListAdapter adapter = new ListAdapter(this, vec_tmp);
			setListAdapter(adapter);
			for (int x = 0; x < vec_tmp.size(); x++) {
				String[] tmp = vec_tmp.elementAt(x).toString().split(":-:");
				adapter.addItem(new ListText(tmp[1]));

				if (mode.equals("HEC_Type1") || mode.equals("HEC_Type2")) {
					String[] tmp1 = (tmp[1]).split(":\\*:");
					if (tmp1.length > 1) {
						header = tmp1[0];
					}
					if (!header.equals("")) {
						((TextView) findViewById(R.id.txtheader))
								.setText(header);
					}
				}

			}
			adapter.notifyDataSetChanged();
		} else {

			// Any other depth keeps records whose field level-1 equals key and shows field level, so
			// each record needs at least level+1 fields. An empty vec (for instance from a missing
			// data file) or an empty key ends in the error toast. This includes level == 0 with an
			// empty vec.
			if (vec != null && vec.size() > 0 && !key.equals("")) {
				for (int x = 0; x < vec.size(); x++) {
					String[] tmp = vec.elementAt(x).toString().split(":-:");
					if (tmp[level - 1].equals(key)) {
						vec_tmp.add(vec.elementAt(x).toString());

						if (mode.equals("HEC_Type1")
								|| mode.equals("HEC_Type2")) {
							String[] tmp1 = (tmp[level]).split(":\\*:");
							if (tmp1.length > 1) {
								header = tmp1[0];
							}
							if (!header.equals("")) {
								((TextView) findViewById(R.id.txtheader))
										.setText(header);
							}
						}

					}
				}
				if (vec_tmp.size() > 0) {
					ListAdapter adapter = new ListAdapter(this, vec_tmp);
					setListAdapter(adapter);
					for (int x = 0; x < vec_tmp.size(); x++) {
						String[] tmp = vec_tmp.elementAt(x).toString()
								.split(":-:");
						adapter.addItem(new ListText(tmp[level]));
					}
					adapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(this, "An error occurred.", Toast.LENGTH_SHORT)
						.show();
			}
		}
		System.gc();
	}

	/**
	 * Load special list.
	 *
	 * @param vec the vec
	 * @param key the key
	 */
	private void loadSpecialList(Vector<String> vec, String key, int level) {
		// Keeps rows whose field 0 equals key and shows field 1 in HEC_Type1 or field 2 in
		// HEC_Type2 and HEC_Type3, where rows need more than two fields; HEC_Type4 and an empty
		// mode match nothing and leave an empty list. The level argument is not read, and each
		// shown field's ":*:" prefix updates the title.
		this.key = key;
		Vector<String> vec_tmp = new Vector<String>();
		System.out.println(key);
		for (int x = 0; x < vec.size(); x++) {
			String[] tmp = vec.elementAt(x).toString().split(":-:");

			if (mode.equals("HEC_Type1")) {
				if (key.equals(tmp[0])) {
					vec_tmp.add(vec.elementAt(x).toString());
				}
			} else if (mode.equals("HEC_Type2")) {
				if (tmp.length > 2) {
					if (key.equals(tmp[0])) {
						vec_tmp.add(vec.elementAt(x).toString());
					}
				}
			} else if (mode.equals("HEC_Type3")) {
				if (tmp.length > 2) {
					if (key.equals(tmp[0])) {
						vec_tmp.add(vec.elementAt(x).toString());
					}
				}
			}
		}

		ListAdapter adapter = new ListAdapter(this, vec_tmp);
		setListAdapter(adapter);

		setListAnimate();

		for (int x = 0; x < vec_tmp.size(); x++) {
			String[] tmp = vec_tmp.elementAt(x).toString().split(":-:");
			if (mode.equals("HEC_Type1")) {
				adapter.addItem(new ListText(tmp[1]));

				if (mode.equals("HEC_Type1") || mode.equals("HEC_Type2")) {
					String[] tmp1 = (tmp[1]).split(":\\*:");
					if (tmp1.length > 1) {
						header = tmp1[0];
					}
					if (!header.equals("")) {
						((TextView) findViewById(R.id.txtheader))
								.setText(header);
					}
				}

			} else if (mode.equals("HEC_Type2")) {
				adapter.addItem(new ListText(tmp[2]));

				String[] tmp1 = (tmp[2]).split(":\\*:");
				if (tmp1.length > 1) {
					header = tmp1[0];
				}
				if (!header.equals("")) {
					((TextView) findViewById(R.id.txtheader)).setText(header);
				}
			} else if (mode.equals("HEC_Type3")) {
				adapter.addItem(new ListText(tmp[2]));

				String[] tmp1 = (tmp[2]).split(":\\*:");
				if (tmp1.length > 1) {
					header = tmp1[0];
				}
				if (!header.equals("")) {
					((TextView) findViewById(R.id.txtheader)).setText(header);
				}
			}
		}

		adapter.notifyDataSetChanged();
		System.gc();

	}

	/**
	 * Load special list1.
	 *
	 * @param vec the vec
	 * @param key the key
	 */
	private void loadSpecialList1(Vector<String> vec, String key, int level) {
		// Works like loadSpecialList one field deeper: HEC_Type1 shows field 2 of rows whose field
		// 0 equals key, while HEC_Type2 and HEC_Type3 need more than four fields and show field 3.
		// For the row "K:-:a.png:-:b.png:-:Step:-:s.png", key "K" shows "Step" in HEC_Type2.
		this.key = key;
		Vector<String> vec_tmp = new Vector<String>();
		System.out.println(key);
		for (int x = 0; x < vec.size(); x++) {
			String[] tmp = vec.elementAt(x).toString().split(":-:");

			if (mode.equals("HEC_Type1")) {
				if (key.equals(tmp[0])) {
					vec_tmp.add(vec.elementAt(x).toString());
				}
			} else if (mode.equals("HEC_Type2")) {
				if (tmp.length > 4) {
					if (key.equals(tmp[0])) {
						vec_tmp.add(vec.elementAt(x).toString());
					}
				}
			} else if (mode.equals("HEC_Type3")) {
				if (tmp.length > 4) {
					if (key.equals(tmp[0])) {
						vec_tmp.add(vec.elementAt(x).toString());
					}
				}
			}
		}

		ListAdapter adapter = new ListAdapter(this, vec_tmp);
		setListAdapter(adapter);

		setListAnimate();

		for (int x = 0; x < vec_tmp.size(); x++) {
			String[] tmp = vec_tmp.elementAt(x).toString().split(":-:");
			if (mode.equals("HEC_Type1")) {
				adapter.addItem(new ListText(tmp[2]));

				if (mode.equals("HEC_Type1")) {
					String[] tmp1 = (tmp[2]).split(":\\*:");
					if (tmp1.length > 1) {
						header = tmp1[0];
					}
					if (!header.equals("")) {
						((TextView) findViewById(R.id.txtheader))
								.setText(header);
					}
				}

			} else if (mode.equals("HEC_Type2")) {
				adapter.addItem(new ListText(tmp[3]));

				String[] tmp1 = (tmp[3]).split(":\\*:");
				if (tmp1.length > 1) {
					header = tmp1[0];
				}
				if (!header.equals("")) {
					((TextView) findViewById(R.id.txtheader)).setText(header);
				}
			} else if (mode.equals("HEC_Type3")) {
				adapter.addItem(new ListText(tmp[3]));
				String[] tmp1 = (tmp[3]).split(":\\*:");
				if (tmp1.length > 1) {
					header = tmp1[0];
				}
				if (!header.equals("")) {
					((TextView) findViewById(R.id.txtheader)).setText(header);
				}
			}
		}

		adapter.notifyDataSetChanged();
		System.gc();

	}

	/**
	 * Load list search.
	 *
	 * @param vec the vec
	 * @param key the key
	 * @param level the level
	 * @param search the search
	 */
	private void loadListSearch(Vector<String> vec, String key, int level,
			String search) {
		// Builds a filtered list whose branch depends on level and mode; num records which field
		// the results show, and a final loop drops adjacent repeats of that field.
		Vector<String> vectmp = new Vector<String>();
		int num = 0;
		// Only the query is upper-cased. Levels 1, 2 and 4 also upper-case the field, but level 0
		// and the deeper branch compare the field as stored, so there only upper-case data can
		// match.
		String s = search.toUpperCase();
		System.out.println(level);
		if (vec != null && vec.size() > 0 && level == 0) {
			String laststring = "";
			for (int x = 0; x < vec.size(); x++) {
				String[] tmp = vec.elementAt(x).toString().split(":-:");
				if (laststring.equals("") || !laststring.equals(tmp[level])) {
					// A row whose field 0 matches the last kept row's is skipped, and only
					// matching rows update that memory.
					if (tmp[level].indexOf(s) > -1) {
						vectmp.add(vec.elementAt(x).toString());
						laststring = tmp[level];
					}
				}
			}
		} else if (vec != null && vec.size() > 0 && level == 1) {
			String laststring = "";
			for (int x = 0; x < vec.size(); x++) {
				String[] tmp = vec.elementAt(x).toString().split(":-:");
				String s1 = "";
				// Level 1 searches the text after a ":*:" prefix, or the whole field 0 without
				// one, so "Power:*:No display" matches "disp" but not "power".
				String[] tmp1 = tmp[0].split(":\\*:");
				if (tmp1.length > 1) {
					s1 = tmp1[1];
				} else {
					s1 = tmp1[0];
				}
				s1 = s1.toUpperCase();
				num = 0;
				if (laststring.equals("") || !laststring.equals(tmp[0])) {
					if (s1.indexOf(s) > -1) {
						vectmp.add(vec.elementAt(x).toString());
						laststring = s1;
					}
				}
			}
		} else if (vec != null && vec.size() > 0 && level == 2) {
			String laststring = key;
			// This branch scans vec_ori whatever vec holds; vec only gates entry and, for
			// HEC_Type2 and HEC_Type4, supplies the row added at the same index, so there vec
			// needs at least as many entries as vec_ori.
			for (int x = 0; x < vec_ori.size(); x++) {
				String[] tmp = vec_ori.elementAt(x).toString().split(":-:");
				String s1;

				if (mode.equals("HEC_Type1")) {
					if (tmp[0].equals(key)) {
						String[] tmp1 = tmp[level - 1].split(":\\*:");
						if (tmp1.length > 1) {
							s1 = tmp1[1];
						} else {
							s1 = tmp1[0];
						}
						s1 = s1.toUpperCase();
						num = 1;
						if (s1.indexOf(s) > -1) {
							vectmp.add(vec_ori.elementAt(x).toString());
						}
					}
				} else if (mode.equals("HEC_Type2")) {
					// HEC_Type2 matches the text of field 0 after any prefix and shows field 0
					// (num 0) without comparing key.
					String[] tmp1 = tmp[level - 2].split(":\\*:");
					if (tmp1.length > 1) {
						s1 = tmp1[1];
					} else {
						s1 = tmp1[0];
					}
					s1 = s1.toUpperCase();
					num = 0;
					if (s1.indexOf(s) > -1) {
						vectmp.add(vec.elementAt(x).toString());
					}
				} else if (mode.equals("HEC_Type4")) {
					// HEC_Type4 keeps rows whose field 0 equals key and whose upper-cased field 1
					// contains the query.
					s1 = tmp[level - 1].toUpperCase();
					num = 1;
					if (laststring.equals(tmp[level - 2])) {
						if (s1.indexOf(s) > -1) {
							vectmp.add(vec.elementAt(x).toString());
						}
					}
				}
			}
		} else if (vec != null && vec.size() > 0 && level == 4) {
			// At level 4 field 1 is searched and shown; HEC_Type1 and HEC_Type4 also need field 0
			// to equal key, HEC_Type2 does not, and HEC_Type3 matches nothing.
			String laststring = key;
			for (int x = 0; x < vec.size(); x++) {

				String[] tmp = vec.elementAt(x).toString().split(":-:");
				String s1;
				if (mode.equals("HEC_Type1")) {
					s1 = tmp[1].toUpperCase();
					num = 1;
					if (tmp[0].equals(key)) {
						if (s1.indexOf(s) > -1) {
							vectmp.add(vec.elementAt(x).toString());
						}
					}
				} else if (mode.equals("HEC_Type2")) {
					s1 = tmp[1].toUpperCase();
					num = 1;
					if (s1.indexOf(s) > -1) {
						vectmp.add(vec.elementAt(x).toString());
					}
				} else if (mode.equals("HEC_Type4")) {
					s1 = tmp[1].toUpperCase();
					num = 1;
					if (laststring.equals(tmp[0])) {
						if (s1.indexOf(s) > -1) {
							vectmp.add(vec.elementAt(x).toString());
						}
					}
				}
			}
		} else {
			// Level 3 and levels above 4 keep rows whose field level-1 equals key and whose field
			// level contains the query, showing field level; an empty key or empty vec gives the
			// error toast and an empty list.
			if (vec != null && vec.size() > 0 && !key.equals("")) {
				for (int x = 0; x < vec.size(); x++) {
					String[] tmp = vec.elementAt(x).toString().split(":-:");
					num = level;
					if (tmp[level - 1].equals(key)) {
						if (tmp[level].indexOf(s) > -1) {
							vectmp.add(vec.elementAt(x).toString());
						}
					}
				}
			} else {
				Toast.makeText(this, "An error occurred.", Toast.LENGTH_SHORT)
						.show();
			}
		}

		// The adapter replaces the list even when nothing matched, so a query with no hits empties
		// the list until the box is cleared.
		ListAdapter adapter = new ListAdapter(this, vectmp);
		setListAdapter(adapter);
		String laststring = "";
		Vector<String> v = new Vector<String>();
		for (int x = 0; x < vectmp.size(); x++) {
			String[] tmp = vectmp.elementAt(x).toString().split(":-:");

			// With num 0, rows "X:-:a", "X:-:b", "Y:-:c" show X and Y, and v keeps the first and
			// third rows, so a tap at position 1 reads "Y:-:c".
			if (laststring.equals("") || !laststring.equals(tmp[num])) {
				adapter.addItem(new ListText(tmp[num]));
				v.add(vectmp.elementAt(x).toString());
				laststring = tmp[num];
			}
		}
		// Setting v as the row vector makes each position in the shown list match the row
		// onListItemClick reads for it.
		adapter.setVector(v);
		adapter.notifyDataSetChanged();
		System.gc();
	}

	/**
	 * Load image.
	 *
	 * @param filename the filename
	 */
	private void loadImage(String filename) {
		// Shows an asset picture in the top image view; a missing file only prints the error and
		// leaves the view as it was.
		try {
			// Recorded before opening, so even a picture that fails to load is what the bookmark
			// button saves.
			imagename = filename;
			InputStream is = getAssets().open("image/" + filename);
			BufferedInputStream buf = new BufferedInputStream(is);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A 16 KiB scratch buffer for the decoder.
			options.inTempStorage = new byte[16 * 1024];
			
			((ImageView) findViewById(R.id.iv)).setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.iv)).setImageBitmap(BitmapFactory
					.decodeStream(buf, null, options));
			System.gc();
			buf.close();
			if (is != null) {
				is.close();
			}
		} catch (IOException e) {
			System.out.println("Error " + e);
		}
	}

	/**
	 * Load image1.
	 *
	 * @param filename the filename
	 */
	private void loadImage1(String filename) {
		// Shows an asset picture full-size in the zoomable view and reveals the bookmark button.
		try {
			imagename = filename;
			
			InputStream is = getAssets().open("image/" + filename);
			BufferedInputStream buf = new BufferedInputStream(is);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inTempStorage = new byte[16 * 1024];
			options.inJustDecodeBounds = false;
			
			Bitmap bm= BitmapFactory.decodeStream(buf, null, options);
			
			((Button)findViewById(R.id.btnfavourite)).setVisibility(View.VISIBLE);			
			((ZoomableImageView) findViewById(R.id.iv1))
					.setVisibility(View.VISIBLE);
			((ZoomableImageView) findViewById(R.id.iv1))
					.setBitmap(bm);
			System.gc();
			buf.close();
			if (is != null) {
				is.close();
			}
		} catch (IOException e) {
			System.out.println("Error " + e);
		} catch(OutOfMemoryError e){		
			// On running out of memory the decode is retried once at lower resolution, after a
			// collection hint.
			System.gc();			
			try {
				InputStream is = getAssets().open("image/" + filename);
				BufferedInputStream buf = new BufferedInputStream(is);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inTempStorage = new byte[16 * 1024];
				// A sample size of 2 keeps every second pixel in each direction, so a 2000x1500
				// picture decodes at 1000x750, a quarter of the memory.
				options.inSampleSize = 2;
				Bitmap bm= BitmapFactory.decodeStream(buf, null, options);
				((Button)findViewById(R.id.btnfavourite)).setVisibility(View.VISIBLE);
				((ZoomableImageView) findViewById(R.id.iv1))
						.setVisibility(View.VISIBLE);
				((ZoomableImageView) findViewById(R.id.iv1))
						.setBitmap(bm);				
				System.gc();
				buf.close();
				if (is != null) {
					is.close();
				}
			} catch (Exception e1) {
				
			}catch(OutOfMemoryError e1){
				// A second out-of-memory failure is reported to the user; other failures in the
				// retry are ignored and the view keeps what it had.
				new AlertDialog.Builder(Handset_Error_Code.this)
				.setTitle("Alert!")
				.setMessage("Out of memory, please try again.")
				.setNeutralButton("Ok", null).show();
								
			}
		}
	}

	/**
	 * Load txt.
	 *
	 * @param filename the filename
	 * @return the vector
	 */
	private Vector<String> loadTXT(String filename) {
		// Reads data/filename into one string per line; a missing or unreadable file gives an
		// empty vector.
		Vector<String> vec = new Vector<String>();
		try {
			InputStream is = getAssets().open("data/" + filename);
			StringBuffer data = new StringBuffer();
			int ch;
			if (is != null) {
				// Bytes are read one at a time and each becomes one char, so only single-byte text
				// reads as written.
				while ((ch = is.read()) != -1) {
					if (ch != '\n')
						data.append((char) ch);
					else {
						// trim also strips a trailing '\r', so files with CRLF endings split the
						// same way; a blank line still yields an empty string.
						vec.addElement(data.toString().trim());
						data.delete(0, data.length());
					}
				}
				// A last line without a newline is kept; a trailing newline adds no empty entry.
				if (data.length() != 0)
					vec.addElement(data.toString().trim());
				is.close();
			}
			System.gc();
		} catch (IOException e) {
			System.out.println("Error " + e);
		}
		return vec;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		try {

			// level is raised before the branches, so each test sees the depth being entered; the
			// catch below lowers it again.
			level++;
			System.out
					.println(((ListText) ((ListAdapter) getListAdapter())
							.getItem(position)).getText());
			((ZoomableImageView) findViewById(R.id.iv1)).setBitmap(null);
			// The row comes from the adapter's row vector at the tapped position, not from the
			// shown text.
			String[] tmp = ((ListAdapter) getListAdapter()).getVector()
					.elementAt(position).split(":-:");
			// Only the first tap, on the main list, sets mode; main rows give label, mode, picture
			// and data file in fields 0 to 3.
			if (mode.equals("")) {
				mode = tmp[1];
			}
			// An empty search box means a normal tap; otherwise the tap was on a search result and
			// the later branch handles it.
			if (((EditText) findViewById(R.id.edsearch)).getText().length() == 0) {
				if (mode.equals("HEC_Type1")) {
					// Shows the main row's picture and lists its data file; the label passed to
					// loadList is read before the call, from the main list.
					if (level == 1) {
						str_last = tmp[2];
						loadImage(tmp[2]);
						((TextView) findViewById(R.id.txtheader))
								.setText("Error Display");
						loadList(loadTXT(tmp[3]),
								((ListText) ((ListAdapter) getListAdapter())
										.getItem(position)).getText(), level);
						// The same file is read again into vec_ori, which later levels filter and
						// back steps rebuild from.
						vec_ori = loadTXT(tmp[3]);
					} else if (level == 2) {
						// A level-2 row whose field 1 names a .png is a picture step; other rows
						// open the sub-list whose field 0 equals the tapped label.
						if (tmp[1].indexOf(".png") > -1) {

							getListView().setVisibility(View.GONE);
							((TextView) findViewById(R.id.txtheader))
									.setText("Troubleshooting Steps");
							((ImageView) findViewById(R.id.iv))
									.setVisibility(View.GONE);
							loadImage1(tmp[1]);
							// Rows with a third field get the description button: pic1 keeps the
							// picture for back steps, and key becomes field 2 when that is a
							// picture, else field 0 to filter vec_ori.
							if (tmp.length > 2) {
								((Button) findViewById(R.id.btndesc))
										.setVisibility(View.VISIBLE);
								pic1 = tmp[1];
								if (tmp[2].indexOf(".png") > -1) {
									key = tmp[2];
								} else {
									key = tmp[0];
								}
							}
						} else {
							((ImageView) findViewById(R.id.iv))
									.setVisibility(View.GONE);
							((EditText) findViewById(R.id.edsearch))
									.setVisibility(View.VISIBLE);
							// oldadapter, old and oldkey snapshot the level-2 list before it is
							// replaced, for the search box and back steps.
							oldadapter = (ListAdapter) getListAdapter();
							old = ((ListAdapter) getListAdapter()).getVector();
							oldkey = ((ListText) ((ListAdapter) getListAdapter())
									.getItem(position)).getText();
							loadSpecialList(vec_ori,
									((ListText) ((ListAdapter) getListAdapter())
											.getItem(position)).getText(),
									level);
						}
					} else if (level == 3) {
						System.out.println(tmp[2]);
						// A tap on a level-3 sub-list row shows its field-2 picture; a row without
						// one leaves the screen as it was while level still rises.
						if (tmp[2].indexOf(".png") > -1) {
							((EditText) findViewById(R.id.edsearch))
									.setVisibility(View.GONE);
							getListView().setVisibility(View.GONE);
							((TextView) findViewById(R.id.txtheader))
									.setText("Troubleshooting Steps");
							((ImageView) findViewById(R.id.iv))
									.setVisibility(View.GONE);
							loadImage1(tmp[2]);
						}
					} else if (level == 4) {
						// Level-4 rows carry their picture in field 3.
						if (tmp[3].indexOf(".png") > -1) {
							getListView().setVisibility(View.GONE);
							((EditText) findViewById(R.id.edsearch))
									.setVisibility(View.GONE);
							((TextView) findViewById(R.id.txtheader))
									.setText("Troubleshooting Steps");
							((ImageView) findViewById(R.id.iv))
									.setVisibility(View.GONE);
							loadImage1(tmp[3]);
						}
					}
				} else if (mode.equals("HEC_Type2")) {
					// Shows the main row's picture with the bookmark and next buttons; the data
					// file's list is built but stays hidden until next is pressed.
					if (level == 1) {
						str_last = tmp[2];
						loadImage(tmp[2]);
						((Button) findViewById(R.id.btnfavourite))
								.setVisibility(View.VISIBLE);
						getListView().setVisibility(View.GONE);
						((Button) findViewById(R.id.btnnext))
								.setVisibility(View.VISIBLE);
						txtname = tmp[3];
						loadList(loadTXT(tmp[3]),
								((ListText) ((ListAdapter) getListAdapter())
										.getItem(position)).getText(), level);
						vec_ori = loadTXT(tmp[3]);

						// key2 keeps the title loadList just set, for the back step from level 3;
						// the title text is then replaced by the step title.
						key2 = header;
						// These run after loadList, so when it replaced the adapter they read the
						// new one: old gets its rows and oldkey its text at the tapped position.
						old = ((ListAdapter) getListAdapter()).getVector();
						oldkey = ((ListText) ((ListAdapter) getListAdapter())
								.getItem(position)).getText();
						((TextView) findViewById(R.id.txtheader))
								.setText("Diagnosis Step");
					} else if (level == 3) {
						// At level 3 a row whose field 1 is a picture shows it, and rows with more
						// fields enable the description button.
						if (tmp[1].indexOf(".png") > -1) {
							getListView().setVisibility(View.GONE);
							((EditText) findViewById(R.id.edsearch))
									.setVisibility(View.GONE);
							((TextView) findViewById(R.id.txtheader))
									.setText("Troubleshooting Steps");
							((ImageView) findViewById(R.id.iv))
									.setVisibility(View.GONE);
							loadImage1(tmp[1]);
							// Five-field rows pack their other fields into key1:
							// "K:-:a.png:-:b.png:-:Step:-:s.png" leaves pic1 "a.png" and key1
							// "K:-:b.png:-:Step:-:s.png", whose field 1 is the description picture
							// and field 0 the filter key.
							if (tmp.length == 5) {
								((Button) findViewById(R.id.btndesc))
										.setVisibility(View.VISIBLE);
								pic1 = tmp[1];
								key1 = tmp[0] + ":-:" + tmp[2] + ":-:" + tmp[3]
										+ ":-:" + tmp[4];

							} else if (tmp.length > 2) {
								((Button) findViewById(R.id.btndesc))
										.setVisibility(View.VISIBLE);
								pic1 = tmp[1];
								if (tmp[2].indexOf(".png") > -1) {
									key = tmp[2];
								} else {
									key = tmp[0];
								}

							}
						}
					} else if (level == 5) {
						// Level-5 taps show field 3 as a picture and hide the title.
						if (tmp[3].indexOf(".png") > -1) {
							getListView().setVisibility(View.GONE);
							((EditText) findViewById(R.id.edsearch))
									.setVisibility(View.GONE);
							((TextView) findViewById(R.id.txtheader))
									.setText("Troubleshooting Steps");
							((ImageView) findViewById(R.id.iv))
									.setVisibility(View.GONE);
							((TextView) findViewById(R.id.txtheader))
									.setVisibility(View.GONE);
							loadImage1(tmp[3]);
						}
					} else if (level == 6) {
						// Level-6 taps, on the list loadSpecialList1 builds, show field 4; in the
						// five-field example above that is "s.png".
						if (tmp[4].indexOf(".png") > -1) {
							getListView().setVisibility(View.GONE);
							((EditText) findViewById(R.id.edsearch))
									.setVisibility(View.GONE);
							((TextView) findViewById(R.id.txtheader))
									.setText("Troubleshooting Steps");
							((ImageView) findViewById(R.id.iv))
									.setVisibility(View.GONE);
							((TextView) findViewById(R.id.txtheader))
									.setVisibility(View.GONE);
							loadImage1(tmp[4]);
						}

					}
				} else if (mode.equals("HEC_Type3")) {
					// Shows the main picture and the data file's list with the search box at once;
					// old and oldkey are read after loadList, from the new adapter when it was
					// replaced.
					if (level == 1) {
						str_last = tmp[2];
						loadImage(tmp[2]);
						loadList(loadTXT(tmp[3]),
								((ListText) ((ListAdapter) getListAdapter())
										.getItem(position)).getText(), level);
						vec_ori = loadTXT(tmp[3]);
						txtname = tmp[3];
						old = ((ListAdapter) getListAdapter()).getVector();
						oldkey = ((ListText) ((ListAdapter) getListAdapter())
								.getItem(position)).getText();
						((EditText) findViewById(R.id.edsearch))
								.setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.txtheader))
								.setText("Error Code");

					} else if (level == 2) {
						getListView().setVisibility(View.GONE);
						((EditText) findViewById(R.id.edsearch))
								.setVisibility(View.GONE);
						((TextView) findViewById(R.id.txtheader))
								.setText("Troubleshooting Steps");
						((ImageView) findViewById(R.id.iv))
								.setVisibility(View.GONE);
						loadImage1(tmp[1]);
						// Same description handling as HEC_Type2 at level 3, one depth earlier.
						if (tmp.length == 5) {
							((Button) findViewById(R.id.btndesc))
									.setVisibility(View.VISIBLE);
							pic1 = tmp[1];
							key1 = tmp[0] + ":-:" + tmp[2] + ":-:" + tmp[3]
									+ ":-:" + tmp[4];

						} else if (tmp.length > 2) {
							((Button) findViewById(R.id.btndesc))
									.setVisibility(View.VISIBLE);
							pic1 = tmp[1];
							if (tmp[2].indexOf(".png") > -1) {
								key = tmp[2];
							} else {
								key = tmp[0];
							}
						}
					} else if (level == 4) {
						if (tmp[3].indexOf(".png") > -1) {
							getListView().setVisibility(View.GONE);
							((EditText) findViewById(R.id.edsearch))
									.setVisibility(View.GONE);
							((TextView) findViewById(R.id.txtheader))
									.setText("Troubleshooting Steps");
							((TextView) findViewById(R.id.txtheader))
									.setVisibility(View.GONE);
							((ImageView) findViewById(R.id.iv))
									.setVisibility(View.GONE);
							loadImage1(tmp[3]);
						}
					} else if (level == 5) {
						if (tmp[4].indexOf(".png") > -1) {
							getListView().setVisibility(View.GONE);
							((EditText) findViewById(R.id.edsearch))
									.setVisibility(View.GONE);
							((TextView) findViewById(R.id.txtheader))
									.setText("Troubleshooting Steps");
							((ImageView) findViewById(R.id.iv))
									.setVisibility(View.GONE);
							((TextView) findViewById(R.id.txtheader))
									.setVisibility(View.GONE);
							loadImage1(tmp[4]);
						}
					}
				} else if (mode.equals("HEC_Type4")) {
					// oldlist and oldkey are taken before loadList, so oldkey is the main-list
					// label; the data file then fills the list titled Model at level 1.
					if (level == 1) {
						str_last = tmp[2];
						oldlist = tmp[3];
						oldkey = ((ListText) ((ListAdapter) getListAdapter())
								.getItem(position)).getText();
						loadImage(tmp[2]);
						((TextView) findViewById(R.id.txtheader))
								.setText("Model");
						loadList(loadTXT(tmp[3]),
								((ListText) ((ListAdapter) getListAdapter())
										.getItem(position)).getText(), level);
						vec_ori = loadTXT(tmp[3]);
					} else if (level == 2) {
						((TextView) findViewById(R.id.txtheader))
								.setText("Error Code");
						// Reloads oldlist and keeps rows whose field 0 equals the tapped row's
						// field 0, showing field 1; txtname lets the search box reread that file.
						loadList(loadTXT(oldlist), tmp[0], level);
						txtname = oldlist;
						((ImageView) findViewById(R.id.iv))
								.setVisibility(View.GONE);
						((EditText) findViewById(R.id.edsearch))
								.setVisibility(View.VISIBLE);
					} else if (level == 3) {
						getListView().setVisibility(View.GONE);
						((EditText) findViewById(R.id.edsearch))
								.setVisibility(View.GONE);
						((TextView) findViewById(R.id.txtheader))
								.setText("Troubleshooting Steps");
						((ImageView) findViewById(R.id.iv))
								.setVisibility(View.GONE);
						loadImage1(tmp[2]);
						// HEC_Type4 rows hold the picture in field 2; a fourth field enables the
						// description button, and key becomes that field only when it names a
						// .png, otherwise key stays the value loadList set.
						if (tmp.length > 3) {
							((Button) findViewById(R.id.btndesc))
									.setVisibility(View.VISIBLE);
							pic1 = tmp[2];
							if (tmp[3].indexOf(".png") > -1) {
								key = tmp[3];
							}
						}
					}
				}
				// After every tap made with an empty box, the current list is saved; the search
				// box restores it when cleared, and the HEC_Type4 back step from level 3 reuses
				// it.
				oldadapter = (ListAdapter) getListAdapter();
			} else {
				// A tap on a search result hides the keyboard and, once handled, empties the box;
				// that edit reaches the watcher with start 0 and before equal to the old length,
				// so it takes the restore path.
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(
						((EditText) findViewById(R.id.edsearch))
								.getApplicationWindowToken(), 0);
				// HEC_Type1 search results open their field-2 picture at any depth.
				if (mode.equals("HEC_Type1")) {
					if (tmp[2].indexOf(".png") > -1) {
						((EditText) findViewById(R.id.edsearch))
								.setVisibility(View.GONE);
						getListView().setVisibility(View.GONE);
						((TextView) findViewById(R.id.txtheader))
								.setText("Troubleshooting Steps");
						((ImageView) findViewById(R.id.iv))
								.setVisibility(View.GONE);
						loadImage1(tmp[2]);
					}
				} else if (mode.equals("HEC_Type2")) {
					// As in the normal HEC_Type2 level-1 tap, but vec_ori, key2, old and oldkey
					// keep their previous values.
					if (level == 1) {
						str_last = tmp[2];
						loadImage(tmp[2]);
						((TextView) findViewById(R.id.txtheader))
								.setText("Diagnosis Step");
						getListView().setVisibility(View.GONE);
						((Button) findViewById(R.id.btnnext))
								.setVisibility(View.VISIBLE);
						txtname = tmp[3];
						loadList(loadTXT(tmp[3]),
								((ListText) ((ListAdapter) getListAdapter())
										.getItem(position)).getText(), level);
					} else if (level == 3) {
						if (tmp[1].indexOf(".png") > -1) {
							getListView().setVisibility(View.GONE);
							((EditText) findViewById(R.id.edsearch))
									.setVisibility(View.GONE);
							((TextView) findViewById(R.id.txtheader))
									.setText("Troubleshooting Steps");
							((ImageView) findViewById(R.id.iv))
									.setVisibility(View.GONE);
							loadImage1(tmp[1]);
							if (tmp.length == 5) {
								((Button) findViewById(R.id.btndesc))
										.setVisibility(View.VISIBLE);
								pic1 = tmp[1];
								key1 = tmp[0] + ":-:" + tmp[2] + ":-:" + tmp[3]
										+ ":-:" + tmp[4];

							} else if (tmp.length > 2) {
								((Button) findViewById(R.id.btndesc))
										.setVisibility(View.VISIBLE);
								pic1 = tmp[1];
								if (tmp[2].indexOf(".png") > -1) {
									key = tmp[2];
								} else {
									key = tmp[0];
								}

							}
						}
					}
				} else if (mode.equals("HEC_Type3")) {
					// As in the normal HEC_Type3 level-1 tap, but vec_ori, old and oldkey keep
					// their previous values.
					if (level == 1) {
						str_last = tmp[2];
						loadImage(tmp[2]);
						loadList(loadTXT(tmp[3]),
								((ListText) ((ListAdapter) getListAdapter())
										.getItem(position)).getText(), level);
						txtname = tmp[3];
						((EditText) findViewById(R.id.edsearch))
								.setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.txtheader))
								.setText("Error Code");
					} else if (level == 2) {
						getListView().setVisibility(View.GONE);
						((EditText) findViewById(R.id.edsearch))
								.setVisibility(View.GONE);
						((TextView) findViewById(R.id.txtheader))
								.setText("Troubleshooting Steps");
						((ImageView) findViewById(R.id.iv))
								.setVisibility(View.GONE);
						loadImage1(tmp[1]);
						if (tmp.length == 5) {
							((Button) findViewById(R.id.btndesc))
									.setVisibility(View.VISIBLE);
							pic1 = tmp[1];
							key1 = tmp[0] + ":-:" + tmp[2] + ":-:" + tmp[3]
									+ ":-:" + tmp[4];

						} else if (tmp.length > 2) {
							((Button) findViewById(R.id.btndesc))
									.setVisibility(View.VISIBLE);
							pic1 = tmp[1];
							if (tmp[2].indexOf(".png") > -1) {
								key = tmp[2];
							} else {
								key = tmp[0];
							}

						}
					}
				} else if (mode.equals("HEC_Type4")) {
					// Matches the normal HEC_Type4 level-1 tap except that vec_ori is left as it
					// was.
					if (level == 1) {
						str_last = tmp[2];
						oldlist = tmp[3];
						oldkey = ((ListText) ((ListAdapter) getListAdapter())
								.getItem(position)).getText();
						loadImage(tmp[2]);
						((TextView) findViewById(R.id.txtheader))
								.setText("Model");
						loadList(loadTXT(tmp[3]),
								((ListText) ((ListAdapter) getListAdapter())
										.getItem(position)).getText(), level);
					} else if (level == 2) {
						((TextView) findViewById(R.id.txtheader))
								.setText("Error Code");
						loadList(loadTXT(oldlist), tmp[0], level);
						txtname = oldlist;
						((ImageView) findViewById(R.id.iv))
								.setVisibility(View.GONE);
						((EditText) findViewById(R.id.edsearch))
								.setVisibility(View.VISIBLE);
					} else if (level == 3) {
						getListView().setVisibility(View.GONE);
						((EditText) findViewById(R.id.edsearch))
								.setVisibility(View.GONE);
						((TextView) findViewById(R.id.txtheader))
								.setText("Troubleshooting Steps");
						((ImageView) findViewById(R.id.iv))
								.setVisibility(View.GONE);
						loadImage1(tmp[2]);
						if (tmp.length > 3) {
							((Button) findViewById(R.id.btndesc))
									.setVisibility(View.VISIBLE);
							pic1 = tmp[2];
							if (tmp[3].indexOf(".png") > -1) {
								key = tmp[3];
							}
						}
					}
				}
				((EditText) findViewById(R.id.edsearch)).setText("");
			}
			System.gc();
		} catch (Exception e) {
			// Any exception, such as an index out of range from a row with too few fields, undoes
			// the depth increase; view changes made before the throw remain.
			level--;
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key runs the same depth-by-depth unwinding as the back button in init; the two
		// need to stay in step when either changes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			((Button) findViewById(R.id.btnfavourite)).setVisibility(View.GONE);
			System.gc();
			((TextView) findViewById(R.id.txtheader))
					.setVisibility(View.VISIBLE);
			System.out.println("Level = " + level);
			if (mode.equals("HEC_Type1")) {
				if (level == 0) {
					startActivity(new Intent(getBaseContext(), Main.class));
					finish();
				} else if (level == 1) {
					((ImageView) findViewById(R.id.iv)).setImageBitmap(null);
					((TextView) findViewById(R.id.txtheader))
							.setText("Handset Selection");
					mode = "";
					// mode was cleared just before, so the reloaded main list's next tap picks the
					// mode again.
					level--;
					loadList(loadTXT("HEC_Main.txt"), "", level);
				} else if (level == 2) {
					level--;
					((TextView) findViewById(R.id.txtheader))
							.setVisibility(View.VISIBLE);
					System.out.println("h = " + header);
					if (!header.equals("")) {
						((TextView) findViewById(R.id.txtheader))
								.setText(header);
					}
					((EditText) findViewById(R.id.edsearch))
							.setVisibility(View.GONE);
					((EditText) findViewById(R.id.edsearch)).getText().clear();
					getListView().setVisibility(View.VISIBLE);
					((ZoomableImageView) findViewById(R.id.iv1))
							.setVisibility(View.GONE);
					((ZoomableImageView) findViewById(R.id.iv1))
							.setBitmap(null);
					((Button) findViewById(R.id.btndesc))
							.setVisibility(View.GONE);
					loadList(vec_ori, oldkey, 1);
					loadImage(str_last);
					oldadapter = (ListAdapter) getListAdapter();
				} else if (level == 3) {
					level--;
					// Whether picture pic1 or the sub-list comes back is decided by key and list
					// visibility, as in the back button's level-3 case.
					if (key.indexOf(".png") > -1
							|| getListView().getVisibility() == View.VISIBLE) {
						loadImage1(pic1);
						((Button) findViewById(R.id.btndesc))
								.setVisibility(View.VISIBLE);
						getListView().setVisibility(View.GONE);
						((TextView) findViewById(R.id.txtheader))
								.setText("Troubleshooting Steps");
					} else {
						((EditText) findViewById(R.id.edsearch))
								.setVisibility(View.VISIBLE);
						getListView().setVisibility(View.VISIBLE);
						((ZoomableImageView) findViewById(R.id.iv1))
								.setVisibility(View.GONE);
						((ZoomableImageView) findViewById(R.id.iv1))
								.setBitmap(null);
						loadSpecialList(vec_ori, oldkey, level);
					}
				} else if (level == 4) {
					level--;
					((ZoomableImageView) findViewById(R.id.iv1))
							.setVisibility(View.GONE);
					((ZoomableImageView) findViewById(R.id.iv1)).setBitmap(null);
					getListView().setVisibility(View.VISIBLE);
					loadSpecialList1(((ListAdapter) getListAdapter())
							.getVector(), key, level);
				}
			} else if (mode.equals("HEC_Type2")) {
				if (level == 0) {
					startActivity(new Intent(getBaseContext(), Main.class));
					finish();
				} else if (level == 1) {
					((ImageView) findViewById(R.id.iv)).setImageBitmap(null);
					((TextView) findViewById(R.id.txtheader))
							.setText("Handset Selection");
					getListView().setVisibility(View.VISIBLE);
					((Button) findViewById(R.id.btnnext))
							.setVisibility(View.GONE);
					mode = "";
					level--;
					loadList(loadTXT("HEC_Main.txt"), "", level);
				} else if (level == 2) {
					level--;
					getListView().setVisibility(View.GONE);
					((Button) findViewById(R.id.btnnext))
							.setVisibility(View.VISIBLE);
					((EditText) findViewById(R.id.edsearch))
							.setVisibility(View.GONE);
					((EditText) findViewById(R.id.edsearch)).setText("");
					loadImage(str_last);
					// loadList at level 1 may put a prefix title on screen, which the next
					// statement overwrites with the step title.
					loadList(vec_ori, "", 1);
					((TextView) findViewById(R.id.txtheader))
							.setText("Diagnosis Step");
					oldadapter = (ListAdapter) getListAdapter();
				} else if (level == 3) {
					level--;
					((EditText) findViewById(R.id.edsearch))
							.setVisibility(View.VISIBLE);
					((ImageView) findViewById(R.id.iv)).setVisibility(View.GONE);
					((Button) findViewById(R.id.btndesc)).setVisibility(View.GONE);
					if (!key2.equals("")) {
						((TextView) findViewById(R.id.txtheader))
								.setText(key2);
					} else if (!header.equals("")) {
						((TextView) findViewById(R.id.txtheader))
								.setText(header);
					}
					getListView().setVisibility(View.VISIBLE);
					((ZoomableImageView) findViewById(R.id.iv1))
							.setVisibility(View.GONE);
					((ZoomableImageView) findViewById(R.id.iv1))
							.setBitmap(null);
					loadList(old, oldkey, 1);
					oldadapter = (ListAdapter) getListAdapter();
					if (!key1.equals("")) {
						key1 = "";
					}
				} else if (level == 4) {
					level--;
					((Button) findViewById(R.id.btndesc))
							.setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.txtheader))
							.setText("Troubleshooting Steps");
					((EditText) findViewById(R.id.edsearch))
							.setVisibility(View.GONE);
					getListView().setVisibility(View.GONE);
					((TextView) findViewById(R.id.txtheader))
							.setVisibility(View.VISIBLE);
					loadImage1(pic1);
				} else if (level == 5) {
					level--;

					if (!key1.equals("")) {
						String[] tmp = key1.split(":-:");
						// The two-character rule on .png and the title-visibility test match those
						// of the description button, so this reverses its first press.
						if (tmp[1].indexOf(".png") > 1
								&& ((TextView) findViewById(R.id.txtheader))
										.getVisibility() == View.VISIBLE) {
							((TextView) findViewById(R.id.txtheader))
									.setVisibility(View.GONE);
							getListView().setVisibility(View.GONE);
							((Button) findViewById(R.id.btndesc))
									.setVisibility(View.VISIBLE);
							loadImage1(tmp[1]);
						}
					} else {
						((ZoomableImageView) findViewById(R.id.iv1))
								.setVisibility(View.GONE);
						((ZoomableImageView) findViewById(R.id.iv1))
								.setBitmap(null);
						getListView().setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.txtheader))
								.setVisibility(View.VISIBLE);

						loadSpecialList(((ListAdapter) getListAdapter())
								.getVector(), key, level);
					}

				} else if (level == 6) {
					level--;
					if (!key1.equals("")) {
						String[] tmp = key1.split(":-:");
						((TextView) findViewById(R.id.txtheader))
								.setVisibility(View.VISIBLE);
						((ZoomableImageView) findViewById(R.id.iv1))
								.setVisibility(View.GONE);
						((ZoomableImageView) findViewById(R.id.iv1))
								.setBitmap(null);
						getListView().setVisibility(View.VISIBLE);
						loadSpecialList1(vec_ori, tmp[0], level);
					}
				}
			} else if (mode.equals("HEC_Type3")) {
				if (level == 0) {
					startActivity(new Intent(getBaseContext(), Main.class));
					finish();
				} else if (level == 1) {
					((ImageView) findViewById(R.id.iv)).setImageBitmap(null);
					((TextView) findViewById(R.id.txtheader))
							.setText("Handset Selection");
					getListView().setVisibility(View.VISIBLE);
					((EditText) findViewById(R.id.edsearch))
							.setVisibility(View.GONE);
					((EditText) findViewById(R.id.edsearch)).getText().clear();
					mode = "";
					level--;
					loadList(loadTXT("HEC_Main.txt"), "", level);
				} else if (level == 2) {
					level--;
					((EditText) findViewById(R.id.edsearch))
							.setVisibility(View.VISIBLE);
					((Button) findViewById(R.id.btndesc)).setVisibility(View.GONE);
					((ImageView) findViewById(R.id.iv)).setVisibility(View.GONE);
					((TextView) findViewById(R.id.txtheader))
							.setText("Error Code");
					getListView().setVisibility(View.VISIBLE);
					loadList(old, oldkey, 1);
					((ZoomableImageView) findViewById(R.id.iv1))
							.setVisibility(View.GONE);
					((ZoomableImageView) findViewById(R.id.iv1))
							.setBitmap(null);
					loadImage(str_last);
					if (!key1.equals("")) {
						key1 = "";
					}
				} else if (level == 3) {
					level--;
					((Button) findViewById(R.id.btndesc)).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.txtheader))
							.setText("Troubleshooting Steps");
					((EditText) findViewById(R.id.edsearch))
							.setVisibility(View.GONE);
					getListView().setVisibility(View.GONE);
					loadImage1(pic1);
				} else if (level == 4) {
					level--;
					if (!key1.equals("")) {
						String[] tmp = key1.split(":-:");
						if (tmp[1].indexOf(".png") > 1
								&& ((TextView) findViewById(R.id.txtheader))
										.getVisibility() == View.VISIBLE) {
							((TextView) findViewById(R.id.txtheader))
									.setVisibility(View.GONE);
							getListView().setVisibility(View.GONE);
							((Button) findViewById(R.id.btndesc))
									.setVisibility(View.VISIBLE);
							loadImage1(tmp[1]);
						}
					} else {
						((ZoomableImageView) findViewById(R.id.iv1))
								.setVisibility(View.GONE);
						((ZoomableImageView) findViewById(R.id.iv1))
								.setBitmap(null);
						getListView().setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.txtheader))
								.setVisibility(View.VISIBLE);
						loadSpecialList(((ListAdapter) getListAdapter())
								.getVector(), key, level);
					}

				} else if (level == 5) {
					level--;
					if (!key1.equals("")) {
						String[] tmp = key1.split(":-:");
						((TextView) findViewById(R.id.txtheader))
								.setVisibility(View.VISIBLE);
						((ZoomableImageView) findViewById(R.id.iv1))
								.setVisibility(View.GONE);
						((ZoomableImageView) findViewById(R.id.iv1))
								.setBitmap(null);
						getListView().setVisibility(View.VISIBLE);
						loadSpecialList1(vec_ori, tmp[0], level);
					}
				}
			} else if (mode.equals("HEC_Type4")) {
				if (level == 0) {
					startActivity(new Intent(getBaseContext(), Main.class));
					finish();
				} else if (level == 1) {
					((ImageView) findViewById(R.id.iv)).setImageBitmap(null);
					((TextView) findViewById(R.id.txtheader))
							.setText("Handset Selection");
					getListView().setVisibility(View.VISIBLE);
					((EditText) findViewById(R.id.edsearch))
							.setVisibility(View.GONE);
					mode = "";
					level--;
					loadList(loadTXT("HEC_Main.txt"), "", level);
				} else if (level == 2) {
					((ImageView) findViewById(R.id.iv)).setImageBitmap(null);
					((TextView) findViewById(R.id.txtheader)).setText("Model");
					getListView().setVisibility(View.VISIBLE);
					((EditText) findViewById(R.id.edsearch))
							.setVisibility(View.GONE);
					((EditText) findViewById(R.id.edsearch)).getText().clear();
					level--;
					// Rebuilds the Model list from the saved file and label, then re-shows the
					// main picture.
					loadList(loadTXT(oldlist), oldkey, level);
					loadImage(str_last);
				} else if (level == 3) {
					level--;
					((EditText) findViewById(R.id.edsearch))
							.setVisibility(View.VISIBLE);
					((ImageView) findViewById(R.id.iv)).setVisibility(View.GONE);
					((TextView) findViewById(R.id.txtheader))
							.setText("Error Code");
					getListView().setVisibility(View.VISIBLE);
					setListAdapter(oldadapter);
					// The search filters by the model in key, which a description image replaced.
					key = oldadapter.getVector().elementAt(0).split(":-:")[0];
					((ZoomableImageView) findViewById(R.id.iv1))
							.setVisibility(View.GONE);
					((ZoomableImageView) findViewById(R.id.iv1))
							.setBitmap(null);
					((Button) findViewById(R.id.btndesc)).setVisibility(View.GONE);
				} else if (level == 4) {
					level--;
					if (key.indexOf(".png") > -1) {
						loadImage1(pic1);
						((Button) findViewById(R.id.btndesc))
								.setVisibility(View.VISIBLE);
					}
				}
			} else if (mode.equals("")) {
				// With no mode the main list is on screen, so Back leaves to Main.
				startActivity(new Intent(getBaseContext(), Main.class));
				finish();
			}
		}

		// false is returned for every key, Back included, reporting the event as not consumed.
		return false;
	}

	/**
	 * Sets the List animate.
	 */
	private void setListAnimate() {
		// Clears the previous controller, then installs one that fades each row in while sliding
		// it down from one row-height above its place, over 300 ms.
		getListView().setLayoutAnimation(null);

		AnimationSet set = new AnimationSet(false);

		// Define the fade in animation
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(300);
		set.addAnimation(animation);

		// Define the slide down animation
		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(300);
		set.addAnimation(animation);

		// A delay of 0.25 staggers rows by a quarter of the 300 ms duration, so each row starts 75
		// ms after the one before.
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.25f);
		getListView().setLayoutAnimation(controller);

	}

}
