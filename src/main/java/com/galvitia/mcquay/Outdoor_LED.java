/*
 * Drives a drill-down browser over the lines of a text asset. Each line is split on ":-:" into
 * columns, and each tap narrows the rows to those that match the chosen column value, until a
 * column names a .png, which is then shown in a zoomable view. Navigation state lives in level
 * (column depth), mode ("", "list" or "image") and key (the value chosen one depth up).
 * onListItemClick raises this state, while the back button and the back key lower it and rebuild
 * the earlier list. Every adapter is built over the full row vector, so later steps filter by
 * reading getVector() from the current adapter rather than rereading the file. A shown image can
 * be saved as a bookmark row holding its asset name.
 */
package com.galvitia.mcquay;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class Outdoor_LED extends ListActivity {
	
	/**
	 * Current depth, used directly as the column index into split rows; raised before each list or
	 * image step and lowered on back.
	 */
	private int level = 0;
	/**
	 * Column value picked one depth up; loadList1 filters on it, and loadListBack uses it to find
	 * the parent group.
	 */
	private String key = "";
	/**
	 * "" at the top list, "list" below it, "image" while a picture replaces the list; all back
	 * handling branches on this.
	 */
	private String mode = "";
	/**
	 * Text before ":*:" in the last row that carried one; written back to the header when leaving
	 * an image.
	 */
	private String header = "";
	private String imagename = "";//for bookmarking
	String pic1 = "";
	String pic2 = "";
	// The guide's data file under assets/data/; Indoor_LED names its own.
	protected String mainFile = "OutLED_Main.txt";
		
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);                 
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);               	
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);        
        
        setContentView(R.layout.indoor);
        
        // Buttons are wired before the first list is built from the main data file.
        init();
        
        //load data
        loadList(loadTXT(mainFile),"",level);
    }

	public void init(){	
		
		((Button)findViewById(R.id.btnback)).setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {						
				
				((Button)findViewById(R.id.btnfavourite)).setVisibility(Button.GONE);
				
				System.gc();
				// The back button and onKeyDown run the same steps, so a change to one needs the
				// same change in the other.
				if(mode == ""){					
					startActivity(new Intent(getBaseContext(), Main.class));
					finish();					
				}else if(mode.equals("list")){
					
					System.out.println(key);
					
					// From level 1 the parent is the top list, rebuilt by rereading the file; from
					// level 2 the parent group is recovered from the current rows by loadListBack
					// using key.
					if(level == 1){
						
						((TextView)findViewById(R.id.txtheader)).setText("Product Selection");						
						mode = "";
						level--;
						loadList(loadTXT(mainFile),"",level);
					}else if(level == 2){		
						
						((TextView)findViewById(R.id.txtheader)).setText("Models Selection");						
						level--;
						loadListBack(((ListAdapter)Outdoor_LED.this.getListAdapter()).getVector(),key,level);					
					}			
									
				}else if(mode.equals("image")){
					
					// Showing an image only hid the ListView, so the list under it is still set
					// and just needs to be made visible again. At level 1 the image came from the
					// top list, so mode falls back to "" there.
					mode = "list";	
					
					((ZoomableImageView) findViewById(R.id.iv1)).setBitmap(null);
					System.gc();
					
					if(!header.equals("")){
						((TextView)findViewById(R.id.txtheader)).setText(header);
					}
					
					if(level == 1){
						level--;
						mode = "";	
										
						Outdoor_LED.this.getListView().setVisibility(ListView.VISIBLE);		
						((ZoomableImageView) findViewById(R.id.iv1)).setVisibility(ZoomableImageView.GONE);					
					}else if(level == 2){
						level--;					
						Outdoor_LED.this.getListView().setVisibility(ListView.VISIBLE);		
						((ZoomableImageView) findViewById(R.id.iv1)).setVisibility(ZoomableImageView.GONE);					
					
					}else if(level == 3){
						level--;		
						
						Outdoor_LED.this.getListView().setVisibility(ListView.VISIBLE);		
						((ZoomableImageView) findViewById(R.id.iv1)).setVisibility(ZoomableImageView.GONE);					
					}										
				}				
			}
		});
		
		((Button)findViewById(R.id.btnhome)).setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {				
				
				startActivity(new Intent(getBaseContext(), Main.class));
				finish();
			}
		});	
		
		((Button)findViewById(R.id.btnnext)).setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {				
				
				// Raises the depth and swaps the image view for the search field and the list.
				level++;							
				
				((ImageView) findViewById(R.id.iv)).setVisibility(ImageView.GONE);
				((EditText) findViewById(R.id.edsearch)).setVisibility(EditText.VISIBLE);
				((Button) findViewById(R.id.btnnext)).setVisibility(Button.GONE);
				Outdoor_LED.this.getListView().setVisibility(ListView.VISIBLE);
				
				((TextView)findViewById(R.id.txtheader)).setText("Error Code");
			}
		});	
		
		((Button)findViewById(R.id.btndesc)).setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {				
				
				level++;
				loadImage1(pic2);
				
				((TextView)findViewById(R.id.txtheader)).setVisibility(TextView.GONE);
			}
		});	
		
		((Button)findViewById(R.id.btnfavourite)).setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {						
												
				// Titles carry the local time to the second, so bookmarks saved at different times
				// get different titles.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String date = dateFormat.format(new Date());		
				
				System.out.println("Troubleshooting Steps - " +date);
				
				ContentValues values = new ContentValues();
				values.put("BookmarkTitle", "Troubleshooting Steps - " +date);		
				// imagename is the last file passed to loadImage1, so the bookmark names the
				// picture on screen.
				values.put("BookmarkImage", imagename);
				
				DatabaseWork dbw = new DatabaseWork(Outdoor_LED.this);
				dbw.insert("t_Bookmark", values);		
				dbw.closeDB();
				
				new AlertDialog.Builder(Outdoor_LED.this)
		          .setTitle("Alert!")
		          .setMessage("This image has been saved to your bookmark!")
		          .setNeutralButton("Ok",null)
		          .show();
			}
		});			
	}
    
    /**
     * With level 0, adds one item (column 0, column 1) for each run of rows sharing column 0. The
     * check only compares against the previous row, so rows must be grouped by column 0 in the
     * file. For example, rows A:-:x, A:-:y, B:-:z give items A and B. The other branches handle
     * levels 1, 2 and a key filter; the shown calls pass level 0 and "".
     */
    private void loadList(Vector<String> vec,String key, int level){
    	    	
    	/** list adapter */ 
		com.galvitia.listadapter.ListAdapter adapter = new com.galvitia.listadapter.ListAdapter(Outdoor_LED.this,vec); 
		// The adapter keeps the whole row vector, which later steps read back through getVector()
		// to filter.
		setListAdapter(adapter);
		setListAnimate();
		
		String laststring = "";						
				
		if(vec!=null&&vec.size()>0&&level==0){
				
				header = "";
										
				for(int x=0;x<vec.size();x++){
					
					// Column level+1 is read, so every row needs at least two columns here.
					String [] tmp = vec.elementAt(x).toString().split(":-:");		
					
					if (laststring.equals("") || !laststring.equals(tmp[level])) {
				
						adapter.addItem(new ListText(tmp[level], tmp[level + 1]));					
						laststring = tmp[level];										
					}
					
					// A ":*:" in column 0 separates header text from the item; the last such row
					// in the file decides the header.
					String [] tmp1 = tmp[0].split(":\\*:");	
					
					if(tmp1.length>1){
						header = tmp1[0];
					}
				}					
			
				if(!header.equals("")){
					((TextView)findViewById(R.id.txtheader)).setText(header);
				}	
		}else if(vec!=null&&vec.size()>0&&level==1){
			
			header = "";
			
			for(int x=0;x<vec.size();x++){
				
				String [] tmp = vec.elementAt(x).toString().split(":-:");		
				
				if(laststring.equals("") || !laststring.equals(tmp[0])){									
					
					/** adding text to list view */ 
					adapter.addItem(new ListText(tmp[0]));	
					
					laststring = tmp[0];											
				}
				
				String [] tmp1 = tmp[0].split(":\\*:");	
				if(tmp1.length>1){
					header = tmp1[0];
				}
			}
			
			if(!header.equals("")){
				((TextView)findViewById(R.id.txtheader)).setText(header);
			}
		}else if(vec!=null&&vec.size()>0&&level==2){
			
			// Seeding laststring with key turns the test below into a plain filter: each row whose
			// column 0 equals key adds its column 1, with no duplicate skipping.
			laststring = key;
			header = "";
			for(int x =0;x<vec.size();x++){
								
				String [] tmp = vec.elementAt(x).toString().split(":-:");
				
				if(laststring.equals(tmp[0])){									
					/** adding text to list view */ 
					adapter.addItem(new ListText(tmp[1]));									
				}
				
				String [] tmp1 = tmp[1].split(":\\*:");
				
				if(tmp1.length>1){
					header = tmp1[0];
				}
			}
			
			if(!header.equals("")){
				((TextView)findViewById(R.id.txtheader)).setText(header);
			}
			
		}else if(vec!=null&&vec.size()>0&&!key.equals("")){	
						
			for(int x =0;x<vec.size();x++){
								
				String [] tmp = vec.elementAt(x).toString().split(":-:");
				
				// Reached only for level 3 or more with a key; each matching row adds its column
				// level.
				if(tmp[level-1].equals(key)){									
					/** adding text to list view **/ 
					adapter.addItem(new ListText(tmp[level]));									
				}
			}					
		}else{
			
			// Shown for a null or empty vector, or for a level above 2 with an empty key.
			Toast.makeText(Outdoor_LED.this, "An error occurred.", Toast.LENGTH_SHORT).show();
		}	
		
		adapter.notifyDataSetChanged();
		
		System.gc();
    }
    
    /**
     * Lists column level of the rows whose column level-1 equals key, one item per run of equal
     * values. Each item carries the next column as its second text, which getStringArray matches
     * on. For example, key "A" at level 1 with rows A:-:m1:-:p, A:-:m1:-:q, A:-:m2:-:r gives m1
     * (p) and m2 (r). With an empty key, it instead dedups column level across all rows.
     */
    private void loadList1(Vector<String> vec,String key, int level){
    	/** list adapter */ 
		com.galvitia.listadapter.ListAdapter adapter = new com.galvitia.listadapter.ListAdapter(Outdoor_LED.this,vec); 
		setListAdapter(adapter);
		setListAnimate();
				
		String laststring = "";						
				
		if(vec!=null&&vec.size()>0&&key.equals("")){										
				
				header = "";
												
				for(int x=0;x<vec.size();x++){
					
					String [] tmp = vec.elementAt(x).toString().split(":-:");		
					
					if(laststring.equals("") || !laststring.equals(tmp[level])){									
						/** adding text to list view */ 
						adapter.addItem(new ListText(tmp[level]));					
						laststring = tmp[level];								
						
						String [] tmp1 = tmp[level].split(":\\*:");	
						if(tmp1.length>1){
							header = tmp1[0];
						}					
					}					
				}	
		
				if(!header.equals("")){
					(	(TextView)findViewById(R.id.txtheader)).setText(header);
				}
				
				
		}else if(vec!=null&&vec.size()>0&&!key.equals("")){
			
			laststring = "";
			header = "";
								
			for(int x =0;x<vec.size();x++){
								
				String [] tmp = vec.elementAt(x).toString().split(":-:");
				System.out.println(laststring);
				// Equivalent to a key match where laststring is empty or differs; matching rows
				// need at least level+2 columns.
				if((key.equals(tmp[level-1]) && laststring.equals(""))||(key.equals(tmp[level-1])&&  !laststring.equals(tmp[level]))){					
					/** adding text to list view **/ 
					adapter.addItem(new ListText(tmp[level],tmp[level+1]));	
					laststring = tmp[level];
					
					String [] tmp1 = tmp[level].split(":\\*:");	
					if(tmp1.length>1){
						header = tmp1[0];
					}
				}
			}
			
			if(!header.equals("")){
				(	(TextView)findViewById(R.id.txtheader)).setText(header);
			}
			
		}else{
			
			Toast.makeText(Outdoor_LED.this, "An error occurred.", Toast.LENGTH_SHORT).show();
		}	
		
		adapter.notifyDataSetChanged();
		
		System.gc();
    }
    
    /**
     * Rebuilds the list one depth up after back from level 2. key holds a column-level value. The
     * first pass finds that value's parent in column level-1. The second pass lists column level
     * of every row under that parent, just as loadList1 would with the parent as key.
     */
    private void loadListBack(Vector<String> vec,String key, int level){
    	
    	/** list adapter */ 
		com.galvitia.listadapter.ListAdapter adapter = new com.galvitia.listadapter.ListAdapter(Outdoor_LED.this,vec); 
		setListAdapter(adapter);
		setListAnimate();
				
		String laststring = "";									
				
		if(vec!=null&&vec.size()>0&&!key.equals("")){
			String lastkey = "";
			
			//get title
			header = "";
			
			for(int x =0;x<vec.size();x++){
								
				String [] tmp = vec.elementAt(x).toString().split(":-:");
				
				// The empty check keeps only the first row that matches.
				if(key.equals(tmp[level])&&lastkey.equals("")){	
					lastkey = tmp[level-1];								
				}
			}
			
			for(int y =0;y<vec.size();y++){
								
				String [] tmp = vec.elementAt(y).toString().split(":-:");
				
				if(tmp[level-1].equals(lastkey)){
					
					if(laststring.equals("") || !laststring.equals(tmp[level])){
						/** adding text to list view **/ 
						adapter.addItem(new ListText(tmp[level],tmp[level+1]));	
						laststring = tmp[level];						
						
						String [] tmp1 = tmp[level].split(":\\*:");	
						if(tmp1.length>1){
							header = tmp1[0];
						}						
					}					
				}
			}	
			
			if(!header.equals("")){
				(	(TextView)findViewById(R.id.txtheader)).setText(header);
			}
			
		}else{
			Toast.makeText(Outdoor_LED.this, "An error occurred.", Toast.LENGTH_SHORT).show();
		}	
		
		adapter.notifyDataSetChanged();
		
		System.gc();
    }
    
    /**
     * Decodes image/<filename> from assets into the zoomable view and shows the bookmark button.
     * On OutOfMemoryError it collects garbage and decodes again at reduced size.
     */
    private void loadImage1(String filename){
		
		try{					
			// Set before opening, so imagename changes even when the decode fails.
			imagename = filename; //for bookmarking. 
			
			InputStream is = getAssets().open("image/"+filename);
			BufferedInputStream buf=new BufferedInputStream(is);	        
						
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A 16 KB scratch buffer is supplied for decoding.
			options.inTempStorage = new byte[16 * 1024];    										
			options.inJustDecodeBounds = false;				
			
			Bitmap bm1=BitmapFactory.decodeStream(buf, null, options);	    			
			
			((Button)findViewById(R.id.btnfavourite)).setVisibility(Button.VISIBLE);
			((ZoomableImageView) findViewById(R.id.iv1)).setVisibility(ZoomableImageView.VISIBLE);		
			((ZoomableImageView) findViewById(R.id.iv1)).setBitmap(bm1);
									
			System.gc();
			
			buf.close();
			
			if(is!=null) is.close();
						
		}catch(IOException e){						
			System.out.println("Error " +e);					
		}catch(OutOfMemoryError e){
				
			System.gc();			
			
			try{
								
				InputStream is = getAssets().open("image/"+filename);
				BufferedInputStream buf=new BufferedInputStream(is);	        
			
				BitmapFactory.Options options = new BitmapFactory.Options();
	     
				options.inTempStorage = new byte[16 * 1024];     	
	     
				// A sample size of 2 halves each dimension: a 2000×1500 image decodes as 1000×750,
				// a quarter of the pixels.
				options.inSampleSize = 2;	    		
				
				Bitmap bm1=BitmapFactory.decodeStream(buf, null, options);	    			
								
				((Button)findViewById(R.id.btnfavourite)).setVisibility(Button.VISIBLE);
				((ZoomableImageView) findViewById(R.id.iv1)).setVisibility(ZoomableImageView.VISIBLE);		
				((ZoomableImageView) findViewById(R.id.iv1)).setBitmap(bm1);
	     
				System.gc();
				
				buf.close();
				
				if(is!=null) is.close();
			}catch(Exception ee){
			
			}catch(OutOfMemoryError ee){
				
				// Only a second OutOfMemoryError is reported to the user; other failures of the
				// retry leave the view as it was.
				new AlertDialog.Builder(Outdoor_LED.this)
		          .setTitle("Alert!")
		          .setMessage("Out of memory, please try again.")
		          .setNeutralButton("Ok",null)
		          .show();
			}
		}	
	}    
    
    /**
     * Reads data/<filename> one byte at a time, ending a line at each '\n'. Each line is trimmed,
     * which also drops a '\r' before the newline. The final line is added only if non-empty, while
     * empty middle lines are kept as "". Each byte is cast straight to a char, so only single-byte
     * text maps one-to-one. If the asset cannot be opened, the result is empty.
     */
    private Vector<String> loadTXT(String filename){		
		Vector<String> vec = new Vector<String>();		
		
		try{		
			
			InputStream is = getAssets().open("data/"+filename);
			StringBuffer data = new StringBuffer();
			
			if(is!=null){
				
				while(true){					
					int ch = is.read();
															
					if(ch==-1){						
						if(data.length()!=0)
							vec.addElement(data.toString().trim());
						
						if(is!=null) is.close();		
						
						break;
					}else if(ch!='\n'){												
						data.append((char)ch);						
						continue;						
					}else{
						vec.addElement((data.toString().trim()));						
						data.delete(0,data.length());					
					}						
				}										
			}
		}catch(IOException e){
			System.out.println("Error " +e);			
		}
		
		System.gc();
		
		return vec;
	}
    
    /**
     * Scans the current adapter's rows for the first one whose columns level-1 and level equal the
     * tapped item's two texts, and returns it split into columns. It returns null when no row
     * matches. It relies on level having already been raised by onListItemClick.
     */
    private String[] getStringArray(String item,String item2){
		
		String[] tmp = null;
		
		Vector<String> vec = ((ListAdapter)Outdoor_LED.this.getListAdapter()).getVector();	
		
		for(int x=0;x<vec.size();x++){
			
			String [] t = vec.elementAt(x).toString().split(":-:");		
			
			if(t[level-1].equals(item) && t[level].equals(item2)){
				tmp = t;
				break;
			}			
		}		
		
		return tmp;
	}
    
    protected void onListItemClick(android.widget.ListView l, View v, int position, long id) {
    	super.onListItemClick(l, v, position, id);    	
    	
    	try{
    		
    		// Raised first, so level indexes the column being opened in both getStringArray and
    		// the code below.
    		level++;
    		System.out.println(((ListText)((ListAdapter)this.getListAdapter()).getItem(position)).getText());
    		System.out.println(((ListText)((ListAdapter)this.getListAdapter()).getItem(position)).getText2());
    		
			String[] tmp = getStringArray(((ListText)((ListAdapter)this.getListAdapter()).getItem(position)).getText(),((ListText)((ListAdapter)this.getListAdapter()).getItem(position)).getText2());
									
			// A column value containing ".png" is shown as an image. An optional "title:*:file"
			// form, for example "Wiring:*:w1.png", sets the header to "Wiring" and loads w1.png.
			if(tmp[level].indexOf(".png") > -1){
				String [] tmp1 = tmp[level].split(":\\*:");
				
				if(tmp1.length>1){
					(((TextView)findViewById(R.id.txtheader))).setText(tmp1[0]);
					loadImage1(tmp1[1]);
				}else{
					loadImage1(tmp[level]);
				}							
				
				mode = "image";
				
				Outdoor_LED.this.getListView().setVisibility(ListView.GONE);		
					
			}else{
				
				if(level==1){
					((TextView)findViewById(R.id.txtheader)).setText("Models Selection");
				}else if(level==2){
					((TextView)findViewById(R.id.txtheader)).setText("Board Selection");
				}
				
				mode = "list";	
				
				// The tapped row's column one depth up becomes the filter for the next list.
				key = tmp[level - 1];				
				
				// Passing the current adapter's vector keeps all rows available, because each new
				// adapter wraps the same full vector.
				loadList1(((ListAdapter)this.getListAdapter()).getVector(),key,level);					
			}			
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	System.gc();
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Repeats the back button's steps for the hardware back key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {		 
			
			((Button)findViewById(R.id.btnfavourite)).setVisibility(Button.GONE);
			
			System.gc();	
			if(mode == ""){
				startActivity(new Intent(getBaseContext(), Main.class));
				finish();
				
			}else if(mode.equals("list")){
				System.out.println(key);
				
				if(level == 1){
					
					((TextView)findViewById(R.id.txtheader)).setText("Product Selection");
					
					mode = "";
					level--;
					loadList(loadTXT(mainFile),"",level);
				}else if(level == 2){			
					
					((TextView)findViewById(R.id.txtheader)).setText("Models Selection");
					
					level--;
					loadListBack(((ListAdapter)Outdoor_LED.this.getListAdapter()).getVector(),key,level);					
				}	
				
			}else if(mode.equals("image")){
				
				mode = "list";	
				
				((ZoomableImageView) findViewById(R.id.iv1)).setBitmap(null);
				System.gc();
				
				if(!header.equals("")){
					((TextView)findViewById(R.id.txtheader)).setText(header);
				}
				
				if(level == 1){
					level--;
					mode = "";	
										
					Outdoor_LED.this.getListView().setVisibility(ListView.VISIBLE);		
					((ZoomableImageView) findViewById(R.id.iv1)).setVisibility(ZoomableImageView.GONE);					
				}else if(level == 2){
					level--;					
					Outdoor_LED.this.getListView().setVisibility(ListView.VISIBLE);		
					((ZoomableImageView) findViewById(R.id.iv1)).setVisibility(ZoomableImageView.GONE);					
				}else if(level == 3){
					level--;									
					
					Outdoor_LED.this.getListView().setVisibility(ListView.VISIBLE);		
					((ZoomableImageView) findViewById(R.id.iv1)).setVisibility(ZoomableImageView.GONE);					
				}											
			}
		}
		// Returns false for every key, including a back key it has just handled.
		return false;
	}
    
    private void setListAnimate(){
		// The old controller is cleared before a new one is set for the freshly set adapter.
		getListView().setLayoutAnimation(null);
		AnimationSet set = new AnimationSet(false);

		// Rows fade in from transparent while sliding down from one row height above their place,
		// both over 300 ms.
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(300);
		set.addAnimation(animation);
		
		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(300);

		set.addAnimation(animation);		
		
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.25f);
		
		// A delay of 0.25 of the 300 ms animation staggers the start of each row by 75 ms.
		getListView().setLayoutAnimation(controller);
	}        
}
