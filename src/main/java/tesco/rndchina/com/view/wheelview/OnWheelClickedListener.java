/*
 * Called with the index of the WheelView item that was clicked.
 */
package tesco.rndchina.com.view.wheelview;

public interface OnWheelClickedListener {
	
     void onItemClicked(WheelView wheel, int itemIndex);
}
