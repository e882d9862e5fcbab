/*
 * A wheel text adapter backed by a list of strings: the item count is the list's size, and each
 * item's text is the string at that index.
 */
package tesco.rndchina.com.view.wheelview.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WheelTextAdpater extends AbstractWheelTextAdapter {

	private List<String> textList = new ArrayList<String>();
	
	
	protected WheelTextAdpater(Context context, int itemResource,
			int itemTextResource) {
		super(context, itemResource, itemTextResource);
	}
	
	protected WheelTextAdpater(Context context, int itemResource) {
		super(context, itemResource);
	}
	
	public WheelTextAdpater(Context context) {
		super(context);
	}
	
	public List<String> getTextList() {
		return textList;
	}

	public void setTextList(List<String> textList) {
		// Stores the caller's list itself, so later edits to that list change what the adapter
		// returns.
		this.textList = textList;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// An empty list returns null without calling get; an index outside a non-empty list throws
		// IndexOutOfBoundsException.
		return textList.size()>0?textList.get(index):null;
	}

	@Override
	public int getItemsCount() {
		return textList.size();
	}

}
