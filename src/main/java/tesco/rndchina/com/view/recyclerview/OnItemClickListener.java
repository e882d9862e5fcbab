/*
 * Callbacks for an item's click, with its view and position, and for deleting the item at a
 * position.
 */
package tesco.rndchina.com.view.recyclerview;

import android.view.View;

/**
 * 条目点击事件
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
    void onDeleteClick(int position);
}
