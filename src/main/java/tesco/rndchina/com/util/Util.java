/*
 * Static helpers for hashing, string and phone checks, timestamp formatting, screen size, the
 * server address and user data saved in preferences. md5 hashes a string and hands the digest to
 * bytes2HexString, which turns it into uppercase hex. The time helpers turn timestamp strings in
 * seconds into formatted dates, and data does the reverse. Each profile getter binds a new
 * PreferenceUtil to a named file. needsLogin uses the stored token to decide whether to open
 * LoginActivity.
 */
package tesco.rndchina.com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.WindowManager;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tesco.rndchina.com.my.activity.LoginActivity;

public class Util {
    /**
     * Uppercase hex digits, indexed by a 4-bit value from 0 to 15.
     */
    private final static char DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public static String md5(String string) {
        String result;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform's default charset, so the hash of non-ASCII text depends
            // on that encoding.
            md.update(string.getBytes());
            byte digest[] = md.digest();
            result = bytes2HexString(digest);
        } catch (Exception e) {
            // On any failure this logs the error and returns null, so callers must handle a null
            // hash.
            Log.e("加密异常", e.getMessage());
            return null;
        }
        return result;
    }

    public static String bytes2HexString(byte bytes[]) {
        // The starting capacity of 32 fits a 16-byte MD5 digest at two characters per byte; longer
        // input just grows the buffer.
        StringBuffer buffer = new StringBuffer(32);
        for (byte b : bytes) {
            // Masking keeps each index in 0..15 even for negative bytes. For example, byte -1
            // (0xFF) gives F for both nibbles, and the high nibble is written first.
            char nibble0 = DIGITS[b & 0x0F];
            char nibble1 = DIGITS[(b & 0xF0) >>> 4];
            buffer.append(nibble1);
            buffer.append(nibble0);
        }
        return buffer.toString();
    }

    public static boolean isEmpty(String str) {
        // null, "" and the literal words "null" and "NULL" all count as empty; "Null" or a string
        // of only spaces does not.
        if (str == null || str.equals("") || str.equals("null") || str.equals("NULL")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNotMobile(String str) {
        boolean isExist = false;
        CharSequence inputStr = str;
        // Matches 11 digits that start with 1 followed by 3, 4, 5, 7 or 8, such as 13812345678.
        // The result is inverted, so true means the string is not a valid number. A null str
        // throws in matcher.
        String format = "^1[34578]\\d{9}$";
        Pattern pattern = Pattern.compile(format);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isExist = true;
        }
        return !isExist;
    }

    public static String data(String time) {
        // Parses the Chinese year-month-day-time pattern into epoch milliseconds and keeps the
        // first 10 digits as seconds. That equals dividing by 1000 only while the millisecond
        // value has 13 digits.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss", Locale.CHINA);
        Date date;
        String times = null;
        try {
            date = sdr.parse(time);
            long l = date.getTime();
            String stf = String.valueOf(l);
            times = stf.substring(0, 10);
        } catch (Exception e) {
            // If parsing fails, the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return times;
    }

    public static String timeslashData(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        // time holds epoch seconds; multiplying by 1000L gives the milliseconds Date expects. A
        // string that is not a number throws NumberFormatException.
        long lcc = Long.valueOf(time);
        String times = sdr.format(new Date(lcc * 1000L));
        return times;
    }
    public static String timesOrder(String time) {
        // This is the same conversion as timeslashData, but with dashes and two spaces before the
        // time.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        long lcc = Long.valueOf(time);
        String times = sdr.format(new Date(lcc * 1000L));
        return times;
    }

    public static String timeData(String time) {
        // Formats the current moment as year-month-day hour:minute.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        String str = sdr.format(date);
        return str;
    }

    public static int getWidth(Activity context) {
        WindowManager wm1 = context.getWindowManager();
        // Pixel width of the default display; PopupWindowUtils sizes its centered popup from this
        // value.
        int screenWidth = wm1.getDefaultDisplay().getWidth();
        return screenWidth;
    }

    public static int getHeight(Activity context) {
        WindowManager wm1 = context.getWindowManager();
        int screenHeight = wm1.getDefaultDisplay().getHeight();
        return screenHeight;
    }

    /**
     * 服务器地址
     */
    public static String getHTTPS(){
        // The tesco.server system property overrides the server base URL; without it, the built-in
        // default address is returned.
        return   System.getProperty("tesco.server", "https://203.0.113.18:8080");
    }
    public static String times(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        // The value is parsed as an int, so second values above Integer.MAX_VALUE throw. i * 1000L
        // widens to long before multiplying, so the product does not overflow.
        int i = Integer.parseInt(time);
        String times = sdr.format(new Date(i * 1000L));
        return times;
    }

    public static String getToken(Context context) {
        // Every call builds a new PreferenceUtil bound to the "User" file. An empty string means
        // no token is stored.
        PreferenceUtil preferenceUtil = new PreferenceUtil();
        preferenceUtil.init(context, "User");
        String token = preferenceUtil.getString("token", "");
        return token;
    }

    /**
     * 未登录时跳到登录页面
     */
    public static boolean needsLogin(Context context) {
        // Returns true when login was started and the caller should stop; false means a token is
        // present.
        boolean result = true;
        if (Util.isEmpty(getToken(context))) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("flag", 1);
            context.startActivity(intent);
        } else {
            result = false;
        }
        return result;
    }

    public static String getName(Context context) {
        PreferenceUtil preferenceUtil = new PreferenceUtil();
        preferenceUtil.init(context, "User");
        String name = preferenceUtil.getString("userName", "");
        return name;
    }

    public static String getPhone(Context context) {
        PreferenceUtil preferenceUtil = new PreferenceUtil();
        preferenceUtil.init(context, "User");
        String name = preferenceUtil.getString("userPhone", "");
        return name;
    }



    public static String getSex(Context context) {
        PreferenceUtil preferenceUtil = new PreferenceUtil();
        preferenceUtil.init(context, "User");
        String sex = preferenceUtil.getString("sex","");
        return sex;
    }

    public static String getImg(Context context) {
        PreferenceUtil preferenceUtil = new PreferenceUtil();
        preferenceUtil.init(context, "User");
        String img = preferenceUtil.getString("img","");
        return img;
    }

    public static int getDeviceinfo(Context context) {
        PreferenceUtil preferenceUtil = new PreferenceUtil();
        preferenceUtil.init(context, "User");
        // Returns 1 when no deviceinfo value is stored.
        int deviceinfo = preferenceUtil.getInt("deviceinfo",1);
        return deviceinfo;
    }

    public static String getLocation(Context context) {
        PreferenceUtil preferenceUtil = new PreferenceUtil();
        preferenceUtil.init(context, "User");
        // Returns 北京市 when no address is saved.
        String location = preferenceUtil.getString("address", "北京市");
        return location;
    }
    public static int getIndex(Context context) {
        PreferenceUtil preferenceUtil = new PreferenceUtil();
        // Unlike the other getters, this reads a separate "index" preference file and defaults to
        // 0.
        preferenceUtil.init(context, "index");
        int index = preferenceUtil.getInt("index", 0);
        return index;
    }
}
