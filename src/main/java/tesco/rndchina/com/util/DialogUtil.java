/*
 * Shows an alert dialog with the given message and one confirm button. The Context overload only
 * dismisses the dialog; the Activity overload also finishes that activity.
 */
package tesco.rndchina.com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

	public static void showDialog(String text, Context contxt) {
		new AlertDialog.Builder(contxt).setMessage(text)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * Java picks this overload whenever the argument's static type is Activity or a subclass of
	 * it.
	 */
	public static void showDialog(String text, Activity contxt) {
		new AlertDialog.Builder(contxt).setMessage(text)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						contxt.finish();
					}
				}).create().show();
	}
}
