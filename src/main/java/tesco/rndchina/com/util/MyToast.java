package tesco.rndchina.com.util;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast that replaces the one still showing instead of queueing behind it.
 */
public class MyToast {

    private static Toast current;

    private final Toast toast;

    private MyToast(Toast toast) {
        this.toast = toast;
    }

    public static MyToast makeText(Context context, String text, int duration) {
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(context.getApplicationContext(), text == null ? "" : text, duration);
        return new MyToast(current);
    }

    public void show() {
        toast.show();
    }
}
