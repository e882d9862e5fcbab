/*
 * Builds PopupWindows that are as wide as the screen, or six sevenths of it, with wrapped height
 * and no focus. The two showPopupWindow overloads only configure the window and return it, so the
 * caller must show it. showPopupWindows shows it at once in the center of the activity window, and
 * showPopupWindowsBottom shows it at the bottom.
 */
package tesco.rndchina.com.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class PopupWindowUtils {

	public static PopupWindow showPopupWindow(View parent, int id,Context context,boolean isoutside) {
		// The PopupWindow constructor's first argument is its content view, so parent starts as
		// the content and is replaced at setContentView below; FILL_PARENT makes it as wide as the
		// window.
		PopupWindow mPopupWindow = new PopupWindow(parent, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, false);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The popup is not focusable, so the window below it keeps focus and key input.
		mPopupWindow.setFocusable(false);
		mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// When isoutside is true, the popup is told about touches that fall outside it.
		mPopupWindow.setOutsideTouchable(isoutside);
		// Inflating with a null root means the layout's own root layout params are not applied.
		mPopupWindow.setContentView(LayoutInflater.from(context).inflate(id, null));
		return mPopupWindow;
	}
	public static PopupWindow showPopupWindow(View parent, View popVIew,boolean isoutside) {
		PopupWindow mPopupWindow = new PopupWindow(parent, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, false);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setFocusable(false);
		mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mPopupWindow.setOutsideTouchable(isoutside);
		mPopupWindow.setContentView(popVIew);
		return mPopupWindow;
	}
	public static PopupWindow showPopupWindows(View parent, int id,Context context,Activity act) {
		// The width uses integer math from left to right: a 1080-pixel screen gives 1080/7 = 154,
		// and 154*6 = 924 pixels. Here parent stays as the content view.
		PopupWindow mPopupWindow = new PopupWindow(parent,Util.getWidth(act)/7*6,
				LinearLayout.LayoutParams.WRAP_CONTENT, false);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setFocusable(false);
		mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mPopupWindow.setOutsideTouchable(false);
		// The popup is shown right away, centered over the activity's whole decor view.
		mPopupWindow.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		return mPopupWindow;
	}
	public static PopupWindow showPopupWindowsBottom(View parent, int id,Context context) {
		PopupWindow mPopupWindow = new PopupWindow(parent,LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, false);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setFocusable(false);
		mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mPopupWindow.setOutsideTouchable(true);
		// context is cast to Activity, so any other Context type throws ClassCastException. The
		// popup touches the bottom edge of that activity's window.
		mPopupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);
		return mPopupWindow;
	}
	
}
