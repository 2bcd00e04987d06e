package com.galvitia.listadapter;

public class ListText implements Comparable<ListText> {
	private String mText = "";
	private String mText2 = "";

	private boolean mSelectable = true;

	public ListText(String text1) {
		mText = text1;
	}

	public ListText(String text1, String text2) {
		mText = text1;
		mText2 = text2;
	}

	/**
	 * @return the mSelectable
	 */
	public boolean isSelectable() {
		return mSelectable;
	}

	/**
	 * @param selectable
	 *            the mSelectable to set
	 */
	public void setSelectable(boolean selectable) {
		mSelectable = selectable;
	}

	public String getText() {
		return mText;
	}
	
	// Text after the ":*:" separator, or the whole text if there is none
	public String getListText(){
		String str = "";
		// split takes a regex, so the asterisk is escaped; "a:*:b" gives "b", and "a:*:b:*:c" also
		// gives only "b".
		String[] tmp = mText.split(":\\*:");
		if(tmp.length>1)
			str = tmp[1];
		else
			str = mText;
		return str;
	}

	public String getText2() {
		return mText2;
	}

	public void setText(String words) {
		mText = words;
	}

	/**
	 * Orders by the full text, prefix included, and throws if this text is null.
	 */
	public int compareTo(ListText other) {
		if (this.mText != null)
			return this.mText.compareTo(other.getText());
		else
			throw new IllegalArgumentException();
	}

}
