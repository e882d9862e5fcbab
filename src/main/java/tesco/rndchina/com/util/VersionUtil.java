package tesco.rndchina.com.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

import tesco.rndchina.com.protocol.App;

/**
 * The installed version, and where the update APK is saved and installed from.
 */
public class VersionUtil {

    private static final String APK_NAME = "Tesco.apk";

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The app's own download directory, created if needed. It needs no storage permission.
     */
    public static String getDownloadDir() {
        File dir = App.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(App.getApp().getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Opens the system installer on the downloaded APK. It may be called from any thread.
     */
    public static void installAPK(Context context) {
        Context app = context.getApplicationContext();
        File apk = new File(getDownloadDir(), APK_NAME);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Since API 24 a file: URI may not leave the app, so the APK goes out through the
            // FileProvider declared in the manifest.
            uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        app.startActivity(intent);
    }
}
