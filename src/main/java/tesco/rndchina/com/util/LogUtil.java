package tesco.rndchina.com.util;

import android.util.Log;

public class LogUtil {

    /**
     * Logs at error level. A null message is logged as "null" (Log.e itself throws on null).
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
