/*
 * Wraps one SharedPreferences file. init must run first, because every other method uses the sp
 * field it sets and would throw a NullPointerException before that.
 */
package tesco.rndchina.com.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one private preference file, chosen by init.
 */
public class PreferenceUtil {

    private SharedPreferences sp;

    public PreferenceUtil() {
    }

    public void init(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value.
        sp.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }
}
