/*
 * Called with a WheelView's old and new values when its value changes.
 */
package tesco.rndchina.com.view.wheelview;

public interface OnWheelChangedListener {
	
     void onChanged(WheelView wheel, int oldValue, int newValue);
}
