/*
 * Backs a list with ListText rows and draws each as a ListTextView. editClick flips the shared
 * showed flag, which every row built afterward reads to show either the minus icon or the right
 * arrow, and then invalidates the list so the rows on screen are rebuilt in the new state.
 */
package com.galvitia.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ListAdapter extends BaseAdapter {
	private Context mContext;
	private List<ListText> mItems = new ArrayList<ListText>();
	private Vector<String> vec_tmp = new Vector<String>();
	/**
	 * Edit-mode flag, false at start, so rows first show the right arrow.
	 */
	private boolean showed = false;

	public ListAdapter(Context context, Vector<String> tmp) {
		mContext = context;
		vec_tmp = tmp;
	}

	public void setVector(Vector<String> tmp) {
		vec_tmp = tmp;
	}

	public Vector<String> getVector() {
		return vec_tmp;
	}

	public void addItem(ListText it) {
		mItems.add(it);
	}

	public void setListItems(List<ListText> lit) {
		mItems = lit;
	}

	public int getCount() {
		return mItems.size();
	}

	public Object getItem(int position) {
		return mItems.get(position);
	}

	public boolean areAllItemsSelectable() {
		return false;
	}

	/**
	 * An index outside the items, such as -1 or getCount(), yields false instead of an exception.
	 */
	public boolean isSelectable(int position) {
		try {
			return mItems.get(position).isSelectable();
		} catch (IndexOutOfBoundsException aioobe) {
			return false;
		}
	}

	public long getItemId(int position) {
		return position;
	}

	public void clear() {
		mItems.clear();
	}

	public void editClick() {
		if (showed)
			showed = false;
		else
			showed = true;
		// Invalidating makes the list call getView again, so every row picks up the new flag.
		this.notifyDataSetInvalidated();
	}

	public boolean getShowStatus() {
		return showed;
	}

	/**
	 * Both branches build a fresh row from the item at position and apply the current showed flag.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ListTextView btv;
		if (convertView == null) {
			btv = new ListTextView(mContext, mItems.get(position));
			if (showed)
				btv.showMinus();
			else
				btv.hideMinus();
		} else {
			btv = new ListTextView(mContext, mItems.get(position));
			if (showed)
				btv.showMinus();
			else
				btv.hideMinus();
		}
		return btv;
	}

}
