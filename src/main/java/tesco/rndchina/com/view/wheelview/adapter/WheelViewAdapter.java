/*
 * The contract for a WheelView's data source: it reports an item count, builds or reuses a view
 * for each index, supplies a view for empty slots and registers observers of data changes.
 */
package tesco.rndchina.com.view.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	
	
	public View getItem(int index, View convertView, ViewGroup parent);
	
	
	public int getItemsCount();
	
	
	public View getEmptyItem(View convertView, ViewGroup parent);
	
	
	public void registerDataSetObserver(DataSetObserver observer);
	
	
	public void unregisterDataSetObserver(DataSetObserver observer);
	
}
