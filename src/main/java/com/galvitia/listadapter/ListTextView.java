/*
 * Builds one horizontal list row from a ListText: a minus icon that starts hidden, a white label
 * with the part of the text after the separator, and a right-arrow image. After construction the
 * adapter calls showMinus or hideMinus to swap which of the two icons is visible, so only one of
 * them takes space at a time.
 */
package com.galvitia.listadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.mcquay.R;

public class ListTextView extends LinearLayout {
	private ImageView mIcon;
	private TextView mText;
	private ImageView mRight;

	public ListTextView(Context context, ListText aIconifiedText) {
		super(context);
		this.setOrientation(HORIZONTAL);
		// mIcon Image=================================================
		mIcon = new ImageView(context);
		mIcon.setImageResource(R.drawable.minus);
		mIcon.setPadding(10, 0, 10, 0);
		// GONE rather than INVISIBLE, so the hidden icon takes no width and the label starts at
		// the left edge.
		mIcon.setVisibility(View.GONE);
		addView(mIcon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		// mText Text=================================================
		mText = new TextView(context);
		mText.setGravity(Gravity.CENTER_VERTICAL);
		mText.setTextSize(16);
		mText.setTextColor(Color.WHITE);
		mText.setText(aIconifiedText.getListText());
		mText.setPadding(10, 0, 5, 0);

		mText.setLineSpacing(0, 1.2f);

		WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        
		// The label is the full display width less 30 pixels and 50 pixels tall; for example, on a
		// 480-pixel-wide display it is 450 by 50.
		addView(mText, new LinearLayout.LayoutParams(d.getWidth() - 30, 50));

		// mRight Image=================================================
		mRight = new ImageView(context);
		mRight.setImageResource(R.drawable.btnright);
		mRight.setPadding(5, 0, 5, 0);
		addView(mRight, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		// Centres the icon, label and arrow vertically within the row's height.
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(0, 10, 0, 10);
	}

	/**
	 * Shows the minus icon and hides the right arrow of this row.
	 */
	public void showMinus() {
		mIcon.setVisibility(View.VISIBLE);
		mRight.setVisibility(View.GONE);
	}

	/**
	 * Hides the minus icon and shows the right arrow of this row.
	 */
	public void hideMinus() {
		mIcon.setVisibility(View.GONE);
		mRight.setVisibility(View.VISIBLE);
	}

	public void setText(String words) {
		mText.setText(words);
	}
}
