/*
 * Stand-in for JPushInterface of the JPush Android SDK (cn.jpush.android.api), which no registry
 * reachable here serves. There is no push service here: this only keeps the state the app asks
 * about. The registration id is made once on this device and kept in the shared preferences
 * file "jpush", so it stays the same from run to run; stopPush records that push is off there.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public final class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "stopped";

    private static boolean debugMode;

    private JPushInterface() {
    }

    /** true: log what the stand-in does. */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers this device: makes its registration id if it has none yet. */
    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (debugMode) {
            Log.d(TAG, "init, registration id " + id);
        }
    }

    /** Turns push off for this device. */
    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
        if (debugMode) {
            Log.d(TAG, "push stopped");
        }
    }

    /** This device's registration id, the same on every call. */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
