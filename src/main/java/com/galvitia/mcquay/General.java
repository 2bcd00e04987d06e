/*
 * Shows a drill-down troubleshooting browser over rows read from a text asset. Each line is a row
 * of columns separated by ":-:", and a column may hold "title:*:value". A depth counter, `level`,
 * picks which column is shown. Clicking an item raises the depth, finds the full row behind it,
 * and either filters the same rows into the next list or, if the column names a .png, shows that
 * asset image in a zoomable view. The Back button and the hardware back key run identical logic to
 * step the depth down, using `mode`, `key`, `header` and `pic1` remembered at click time to
 * rebuild the previous list or image; the favourite button stores the last loaded image name as a
 * bookmark row.
 */
package com.galvitia.mcquay;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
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

public class General extends ListActivity {
	/**
	 * Current depth in the drill-down; it is raised before a click is resolved and lowered by
	 * Back, and it selects which ":-:" column each list shows.
	 */
	private int level = 0;
	/**
	 * "" at the top list, "list" while a filtered list is shown, "image" while the zoomable image
	 * is shown; both back paths branch on it.
	 */
	private String mode = "";
	/**
	 * Column value from the clicked row one level up, used to filter the next list and, through
	 * loadListBack, to find the parent group again.
	 */
	private String key = "";
	/**
	 * First ":*:" segment of the last listed item that had one; leaving an image puts it back into
	 * the header view.
	 */
	private String header = "";
	/**
	 * Name of the image asset most recently requested; the favourite button stores it.
	 */
	private String imagename = "";
	/**
	 * Image opened at a depth below 3, shown again when Back leaves the level 3 list.
	 */
	String pic1 = "";
	String pic2 = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Specify to go full-screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
		// setContentView comes after requestWindowFeature because window features cannot be
		// requested once content is set.
		setContentView(R.layout.general);
		init();
		// Start at depth 0 with the whole main data file, listing each distinct leading column.
		loadList(loadTXT("GTG_Main.txt"), "", level);
	}
	
	//////////////////UI//////////////////////////
	public void init() {
		// The Back handler below duplicates the back-key branch of onKeyDown, so a change to one
		// must be made in both.
		Button btnBack = (Button)findViewById(R.id.btnback);
		btnBack.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				((Button)findViewById(R.id.btnfavourite)).setVisibility(View.GONE);
				System.gc();
				// An empty mode means the top list is shown, so Back leaves this screen for Main.
				if (mode == "") {
					startActivity(new Intent(getBaseContext(), Main.class));
					finish();
				} else if (mode.equals("list")) {
					System.out.println(key);
					// In list mode the depth tells which list is shown: 1 returns to the reloaded
					// top list, 2 rebuilds the level 1 list from key, and 3 was reached through
					// the description button from an image at depth 2, so it reopens pic1 as that
					// image.
					if (level == 1) {
						((TextView)findViewById(R.id.txtheader)).setText("Components Failure");
						mode = "";
						level--;
						loadList(loadTXT("GTG_Main.txt"), "", level);
					} else if (level == 2) {
						((TextView)findViewById(R.id.txtheader)).setText("Models Selection");
						// The depth is lowered first because loadListBack reads columns level - 1
						// and level of the depth being returned to.
						level--;
						loadListBack(((ListAdapter)getListAdapter()).getVector(), key, level);
					} else if (level == 3) {
						((TextView)findViewById(R.id.txtheader)).setText("Troubleshooting Steps");
						level--;
						mode = "image";
						((Button)findViewById(R.id.btndesc)).setVisibility(View.VISIBLE);
						getListView().setVisibility(View.GONE);
						loadImage1(pic1);
					}
				} else if (mode.equals("image")) {
					// Mode is reset before the depth checks; depth 1 then sets it back to ""
					// because the list behind the image is the top list.
					mode = "list";
					((ZoomableImageView)findViewById(R.id.iv1)).setBitmap(null);
					System.gc();
					// header was set when the list under the image was built, so this restores
					// that list's title.
					if (!header.equals(""))
						((TextView)findViewById(R.id.txtheader)).setText(header);
					if (level == 1) {
						level--;
						mode = "";
						getListView().setVisibility(View.VISIBLE);
						((ZoomableImageView)findViewById(R.id.iv1)).setVisibility(View.GONE);
					} else if (level == 2) {
						level--;
						getListView().setVisibility(View.VISIBLE);
						((ZoomableImageView)findViewById(R.id.iv1)).setVisibility(View.GONE);
						((Button)findViewById(R.id.btndesc)).setVisibility(View.GONE);
						loadListBack(((ListAdapter)getListAdapter()).getVector(), key, level);
					} else if (level == 3 || level == 4) {
						level--;
						getListView().setVisibility(View.VISIBLE);
						((ZoomableImageView)findViewById(R.id.iv1)).setVisibility(View.GONE);
						((Button)findViewById(R.id.btndesc)).setVisibility(View.GONE);
					}
				}
			}
		});
		
		Button btnHome = (Button)findViewById(R.id.btnhome);
		btnHome.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getBaseContext(), Main.class));
				finish();
			}
		});		
		
		Button btnFavourite = (Button)findViewById(R.id.btnfavourite);
		btnFavourite.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A timestamp to the second is appended to the fixed bookmark title.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String date = dateFormat.format(new Date());
				System.out.println("Troubleshooting Steps - " + date);
				
				ContentValues value = new ContentValues();
				value.put("BookmarkTitle", "Troubleshooting Steps" + " - " + date);
				// imagename names the image last requested by loadImage or loadImage1, which is
				// the one on screen.
				value.put("BookmarkImage", imagename);
				
				DatabaseWork dbw = new DatabaseWork(General.this);
				// The database helper is opened per click and closed right after the insert.
				dbw.insert("t_Bookmark", value);
				dbw.closeDB();
				new AlertDialog.Builder(General.this).setTitle("Alert!").setMessage("This image has been saved to your bookmark!").setNeutralButton("Ok", null).show();
			}
		});
	}
	///////////////////////Load List///////////////////////
	private void loadList(Vector<String> vec, String key, int level) {
		// The full row vector goes to the adapter, and later lists are filtered from getVector();
		// only the items added below are displayed.
		ListAdapter adapter = new ListAdapter(this, vec);
		setListAdapter(adapter);
		setListAnimate();
		// At depth 0 each row adds (column 0, column 1), but only when column 0 differs from the
		// previous added item, so only consecutive duplicates merge: rows "A:-:x", "A:-:y",
		// "B:-:z" give A(x) and B(z).
		if (vec != null && vec.size() > 0 && level == 0) {
			String laststring = "";
			String[] tmp1;
			header = "";
			for (int x = 0; x < vec.size(); x++) {
				String[] tmp = vec.elementAt(x).toString().split(":-:");
				if (laststring.equals("") || !laststring.equals(tmp[level])) {
					adapter.addItem(new ListText(tmp[level], tmp[level + 1]));
					laststring = tmp[level];	
					// A value written "title:*:rest" yields "title" as header; the last such item
					// listed wins.
					tmp1 = tmp[level].split(":\\*:");
					if (tmp1.length > 1)
						header = tmp1[0];
				}
			}
		} else if (vec != null && vec.size() > 0 && level == 1) {
			String laststring = "";
			String[] tmp1;
			header = "";
			for (int x = 0; x < vec.size(); x++) {
				String[] tmp = vec.elementAt(x).toString().split(":-:");
				if (laststring.equals("") || !laststring.equals(tmp[0])) {
					adapter.addItem(new ListText(tmp[0]));
					laststring = tmp[0];
					tmp1 = tmp[0].split(":\\*:");
					if (tmp1.length > 1)
						header = tmp1[0];
				}
			}			
		} else if (vec != null && vec.size() > 0 && level == 2) {
			// Depth 2 keeps every row whose column 0 equals key and shows its column 1, without
			// merging duplicates.
			String laststring = key;
			String[] tmp1;
			header = "";
			for (int x = 0; x < vec.size(); x++) {
				String[] tmp = vec.elementAt(x).toString().split(":-:");
				if (laststring.equals(tmp[0])) {
					adapter.addItem(new ListText(tmp[1]));
					tmp1 = tmp[1].split(":\\*:");
					if (tmp1.length > 1)
						header = tmp1[0];					
				}
			}			
		} else if (vec != null && vec.size() > 0 && !key.equals("")) {
			for (int x = 0; x < vec.size(); x++) {
				String[] tmp = vec.elementAt(x).toString().split(":-:");
				if (tmp[level - 1].equals(key))
					adapter.addItem(new ListText(tmp[level]));
			}
		} else {
			// Also reached with an empty vector, for example when loadTXT could not read the
			// asset.
			Toast.makeText(this, "An error occurred.", Toast.LENGTH_SHORT).show();
		}
		adapter.notifyDataSetChanged();
		System.gc();
	}
	
	/**
	 * Builds the list for the depth just entered. An empty key lists distinct column 0 values;
	 * otherwise it lists (column level, column level + 1) of rows matching key, merging
	 * consecutive duplicates of column level.
	 */
	private void loadList1(Vector<String> vec, String key, int level) {
		ListAdapter adapter = new ListAdapter(this, vec);
		setListAdapter(adapter);
		setListAnimate();
		if (vec != null && vec.size() > 0 && key.equals("")) {
			String laststring = "";
			String[] tmp1;
			header = "";
			for (int x = 0; x < vec.size(); x++) {
				String[] tmp = vec.elementAt(x).toString().split(":-:");
				if (laststring.equals("") || !laststring.equals(tmp[0])) {
					adapter.addItem(new ListText(tmp[0], tmp[1]));
					laststring = tmp[0];
					tmp1 = tmp[0].split(":\\*:");
					if (tmp1.length > 1)
						header = tmp1[0];					
				}
			}			
		} else if (vec != null && vec.size() > 0 && !key.equals("")) {
			String laststring = "";
			String[] tmp1;
			header = "";
			// At depth 3 the key is matched against column level - 2. The description button
			// raises the depth past the image column and passes tmp[level - 2], so for an image at
			// depth 2 the new depth is 3 and the key is column 1.
			if (level != 3) {
				for (int x = 0; x < vec.size(); x++) {
					String[] tmp = vec.elementAt(x).toString().split(":-:");
					// Equivalent to: key matches, and column level differs from the last added
					// item or nothing has been added yet.
					if ((key.equals(tmp[level - 1]) && laststring.equals("")) || (key.equals(tmp[level - 1]) && !laststring.equals(tmp[level]))) {
						adapter.addItem(new ListText(tmp[level], tmp[level + 1]));
						laststring = tmp[level];
						tmp1 = tmp[level].split(":\\*:");
						if (tmp1.length > 1)
							header = tmp1[0];
					}
				}
			} else {
				for (int x = 0; x < vec.size(); x++) {
					String[] tmp = vec.elementAt(x).toString().split(":-:");
					if ((key.equals(tmp[level - 2]) && laststring.equals("")) || (key.equals(tmp[level - 2]) && !laststring.equals(tmp[level]))) {
						adapter.addItem(new ListText(tmp[level], tmp[level + 1]));
						laststring = tmp[level];	
						tmp1 = tmp[level].split(":\\*:");
						if (tmp1.length > 1)
							header = tmp1[0];
					}
				}				
			}
		} else {
			Toast.makeText(this, "An error occurred.", Toast.LENGTH_SHORT).show();
		}
		adapter.notifyDataSetChanged();
		System.gc();
	}
	
	private void loadListBack(Vector<String> vec, String key, int level) {
		// Rebuilds the list at the given depth from the key of a child chosen from it. Example at
		// depth 1 with key "k": the first row whose column 1 is "k" gives lastkey from column 0,
		// say "M", and every row with column 0 "M" adds (column 1, column 2), merging consecutive
		// duplicates.
		ListAdapter adapter = new ListAdapter(this, vec);
		setListAdapter(adapter);
		setListAnimate();
		if (vec != null && vec.size() > 0 && !key.equals("")) {
			String laststring = "";
			String lastkey = "";
			String[] tmp1;
			header = "";
			for (int x = 0; x < vec.size(); x++) {
				String[] tmp = vec.elementAt(x).toString().split(":-:");
				// Only the first match sets lastkey, so if key appears under several parents the
				// first in file order is used.
				if (key.equals(tmp[level]) && lastkey.equals(""))
					lastkey = tmp[level - 1];
			}
			for (int y = 0; y < vec.size(); y++) {
				String[] tmp = vec.elementAt(y).toString().split(":-:");
				if (tmp[level - 1].equals(lastkey) && (laststring.equals("") || !laststring.equals(tmp[level]))) {
					adapter.addItem(new ListText(tmp[level], tmp[level + 1]));
					laststring = tmp[level];
					tmp1 = tmp[level].split(":\\*:");
					if (tmp1.length > 1)
						header = tmp1[0];
				}
			}
		} else {
			// Reached when key is empty or the vector has no rows.
			Toast.makeText(this, "An error occurred.", Toast.LENGTH_SHORT).show();
		}
		adapter.notifyDataSetChanged();
		System.gc();
	}
	
	/**
	 * Decodes an image from the image/ assets at full size into the plain ImageView's background;
	 * read failures are only printed.
	 */
	private void loadImage(String filename) {  
	    InputStream is; 
	    try {  
	    	imagename = filename;
	        is = this.getAssets().open("image/" + filename);
	        BufferedInputStream buf = new BufferedInputStream(is);  
	        BitmapFactory.Options options = new BitmapFactory.Options();  
	        // A 16 KB scratch buffer is supplied to the decoder.
	        options.inTempStorage = new byte[16 * 1024];	
	        	        
	        ((ImageView)findViewById(R.id.iv)).setVisibility(View.VISIBLE);
	        ((ImageView)findViewById(R.id.iv)).setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeStream(buf, null, options)));
	        buf.close();
	        if (is != null)
	            is.close();  
	    } catch (IOException e)  
	    {  
	        System.out.println("Error " + e);  
	    }  
	} 
	
	/**
	 * Shows an asset image in the zoomable view and reveals the favourite button. On
	 * OutOfMemoryError it retries once with inSampleSize 2, which halves width and height, so a
	 * 2000x1500 image decodes to 1000x750, a quarter of the pixels.
	 */
	private void loadImage1(String filename) {
	    InputStream is; 
	    try {  
	    	// imagename is set before opening, so it names the requested file even if decoding
	    	// fails.
	    	imagename = filename;
	        is = this.getAssets().open("image/" + filename);  
	        BufferedInputStream buf = new BufferedInputStream(is);  
	        BitmapFactory.Options options = new BitmapFactory.Options();  
	        options.inTempStorage = new byte[16 * 1024];
	        // false is also the default; the whole bitmap is decoded, not just its bounds.
	        options.inJustDecodeBounds = false;
	        Bitmap bm = BitmapFactory.decodeStream(buf, null, options);
	        ((Button)findViewById(R.id.btnfavourite)).setVisibility(Button.VISIBLE);
	        ((ZoomableImageView)findViewById(R.id.iv1)).setVisibility(View.VISIBLE);
	        ((ZoomableImageView)findViewById(R.id.iv1)).setBitmap(bm);
	        System.gc();
	        buf.close();
	        if (is != null)
	            is.close();
	    } catch (IOException e) { 
	        System.out.println("Error " + e); 
	    } catch (OutOfMemoryError e) {
	    	// Collect before retrying so memory from the failed attempt can be reclaimed.
	    	System.gc();
	    	// Retry at half resolution
	    	InputStream is1; 
		    try {  
		        is1 = this.getAssets().open("image/" + filename);  
		        BufferedInputStream buf = new BufferedInputStream(is1);  
		        BitmapFactory.Options options = new BitmapFactory.Options();  
		        options.inTempStorage = new byte[16 * 1024];
		        options.inSampleSize = 2;
		        Bitmap bm = BitmapFactory.decodeStream(buf, null, options);
		        ((Button)findViewById(R.id.btnfavourite)).setVisibility(Button.VISIBLE);
		        ((ZoomableImageView)findViewById(R.id.iv1)).setVisibility(View.VISIBLE);
		        ((ZoomableImageView)findViewById(R.id.iv1)).setBitmap(bm);
		        System.gc();
		        buf.close();
		        if (is1 != null)
		            is1.close();
		    } catch (Exception e1) {
		    } catch (OutOfMemoryError e1) {
		    	// Only a second OutOfMemoryError shows a dialog; other exceptions during the retry
		    	// produce no message.
		    	new AlertDialog.Builder(this).setTitle("Alert!").setMessage("Out of memory, please try again.").setNeutralButton("Ok", null).show();
		    }
	    }  
	}
	
	/**
	 * Reads data/filename one byte at a time into trimmed lines; each byte becomes one char, so
	 * the text is read as single-byte characters.
	 */
	private Vector<String> loadTXT(String filename) {
		Vector<String> vec = new Vector<String>();
		try {
			InputStream is = this.getAssets().open("data/" + filename);
			StringBuffer data = new StringBuffer();
			if (is != null) {
				while (true) {
					int ch = is.read();
					if (ch != -1) {
						// 10 is the line feed. A preceding carriage return goes into the buffer
						// but trim removes it, so "a\r\nb" gives "a" and "b"; blank lines become
						// empty strings.
						if (ch == 10) {
							vec.addElement(data.toString().trim());
							data.delete(0, data.length());
						} else {
							data.append((char)ch);
						}
					} else {
						// A last line with no trailing newline is still kept, and a file ending in
						// a newline adds no empty last row.
						if (data.length() != 0)
							vec.addElement(data.toString().trim());
						break;
					}
				}
				is.close();
			}
		} catch (IOException e) {
			// On a read error the lines read so far are returned, possibly none.
			System.out.println("Error " + e);
		}
		System.gc();
		return vec;
	}
	
	/**
	 * The depth is raised first, so getStringArray and the column checks use the depth being
	 * entered: an item in the depth 0 list makes level 1 and tests column 1 of its row.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		try {
			level++;
			final String[] tmp = getStringArray(((ListText)(((ListAdapter)getListAdapter()).getItem(position))).getText(), ((ListText)(((ListAdapter)getListAdapter()).getItem(position))).getText2());
			// A column containing ".png" is an image step rather than another list; it may be
			// "title:*:file.png" or a bare file name.
			if (tmp[level].indexOf(".png") > -1) {
				String[] tmp1 = tmp[level].split(":\\*:");
				if (tmp1.length > 1) {
					((TextView)findViewById(R.id.txtheader)).setText(tmp1[0]);
					loadImage1(tmp1[1]);
					// Below depth 3 the image is remembered in pic1 so Back from the level 3 list
					// can show it again. A deeper image keeps the key of the list it was opened from.
					if (level < 3) {
						key = tmp[level - 1];
						pic1 = tmp1[1];
					} else
						pic2 = tmp1[1];
				} else {
					loadImage1(tmp[level]);
					if (level < 3) {
						key = tmp[level - 1];
						pic1 = tmp[level];
					} else
						pic2 = tmp[level];					
				}
				mode = "image";
				getListView().setVisibility(View.GONE);
		        System.out.println("PNG");
		        // Columns after the image mean the row has further steps, reached through the
		        // description button.
		        if (tmp.length - 1 > level) {
			        ((Button)findViewById(R.id.btndesc)).setVisibility(View.VISIBLE);
			        ((Button)findViewById(R.id.btndesc)).setOnClickListener(new Button.OnClickListener() {
						@Override
						public void onClick(View v) {
							((Button)findViewById(R.id.btnfavourite)).setVisibility(View.GONE);
							// tmp is fixed at this click, and after this increment tmp[level - 2]
							// is the column just before the image column, the same value stored in
							// key below depth 3.
							level++;
							getListView().setVisibility(View.VISIBLE);
							((Button)findViewById(R.id.btndesc)).setVisibility(View.GONE);
							((ZoomableImageView)findViewById(R.id.iv1)).setVisibility(View.GONE);
							mode = "list";
							loadList1(((ListAdapter)getListAdapter()).getVector(), tmp[level - 2], level);
							((TextView)findViewById(R.id.txtheader)).setText("Failure Causes");
						}
			        });
		        }
			} else {
				// Header texts are set only for depths 1 and 2; deeper lists keep the current
				// header.
				if (level == 1)
					((TextView)findViewById(R.id.txtheader)).setText("Failure Type");
				else if (level == 2)
					((TextView)findViewById(R.id.txtheader)).setText("Board Selection");
				mode = "list";
				if (level < 4)
					key = tmp[level - 1];
				loadList1(((ListAdapter)getListAdapter()).getVector(), key, level);
			}
		} catch (Exception e) {
			level--;
			e.printStackTrace();
		}
		System.gc();
	}
	
	/**
	 * Back runs the same steps as the Back button's handler set up in init.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			((Button)findViewById(R.id.btnfavourite)).setVisibility(View.GONE);
			System.gc();
			if (mode == "") {
				startActivity(new Intent(getBaseContext(), Main.class));
				finish();
			} else if (mode.equals("list")) {
				System.out.println(key);
				if (level == 1) {
					((TextView)findViewById(R.id.txtheader)).setText("Components Failure");
					mode = "";
					level--;
					loadList(loadTXT("GTG_Main.txt"), "", level);
				} else if (level == 2) {
					((TextView)findViewById(R.id.txtheader)).setText("Models Selection");
					level--;
					loadListBack(((ListAdapter)getListAdapter()).getVector(), key, level);
				} else if (level == 3) {
					((TextView)findViewById(R.id.txtheader)).setText("Troubleshooting Steps");
					level--;
					mode = "image";
					((Button)findViewById(R.id.btndesc)).setVisibility(View.VISIBLE);
					getListView().setVisibility(View.GONE);
					loadImage1(pic1);
				}
	        } else if (mode.equals("image")) {
	        	mode = "list";
				((ZoomableImageView)findViewById(R.id.iv1)).setBitmap(null);
				System.gc();
				if (!header.equals(""))
					((TextView)findViewById(R.id.txtheader)).setText(header);
	        	if (level == 1) {
					level--;
					mode = "";
					getListView().setVisibility(View.VISIBLE);
					((ZoomableImageView)findViewById(R.id.iv1)).setVisibility(View.GONE);
				} else if (level == 2) {
					level--;
					getListView().setVisibility(View.VISIBLE);
					((ZoomableImageView)findViewById(R.id.iv1)).setVisibility(View.GONE);
					((Button)findViewById(R.id.btndesc)).setVisibility(View.GONE);
					loadListBack(((ListAdapter)getListAdapter()).getVector(), key, level);
				} else if (level == 3 || level == 4) {
					level--;
					getListView().setVisibility(View.VISIBLE);
					((ZoomableImageView)findViewById(R.id.iv1)).setVisibility(View.GONE);
					((Button)findViewById(R.id.btndesc)).setVisibility(View.GONE);
				}
	        } 
		}		
		// Returning false reports the key as not consumed, for back and for every other key.
		return false;
	}
	
	/**
	 * Each row fades in and slides down from one row height above over 300 ms. The 0.25 delay
	 * starts each row a quarter of that duration, 75 ms, after the one before.
	 */
	private void setListAnimate() {
		getListView().setLayoutAnimation(null);
		AnimationSet set = new AnimationSet(false);
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(300);
		set.addAnimation(animation);

		animation = new TranslateAnimation(
		    Animation.RELATIVE_TO_SELF, 0.0f,
		    Animation.RELATIVE_TO_SELF, 0.0f,
		    Animation.RELATIVE_TO_SELF, -1.0f,
		    Animation.RELATIVE_TO_SELF, 0.0f
		    );
		animation.setDuration(300);
		set.addAnimation(animation);

		LayoutAnimationController controller =
		    new LayoutAnimationController(set, 0.25f);
		getListView().setLayoutAnimation(controller);		
	}
	
	// Finds the first data row whose columns at level - 1 and level match the clicked item
	private String[] getStringArray(String item, String item2) {
		// Stays null when no row matches, which makes onListItemClick fail and roll back its
		// depth.
		String[] tmp = null;
		Vector<String> vec = ((ListAdapter)getListAdapter()).getVector();
		for (int x = 0; x < vec.size(); x++) {
			String[] t = vec.elementAt(x).toString().split(":-:");
			// Matching both columns picks the exact row when one column level - 1 value has
			// several children; a row with fewer than level + 1 columns throws here.
			if (t[level - 1].equals(item) && t[level].equals(item2)) {
				tmp = t;
				break;
			}
		}
		return tmp;
	}
}
