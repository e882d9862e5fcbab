/*
 * Callbacks for the start and the end of a WheelView's scrolling.
 */
package tesco.rndchina.com.view.wheelview;

public interface OnWheelScrollListener {
	
	
	void onScrollingStarted(WheelView wheel);
	
	
	void onScrollingFinished(WheelView wheel);
}
