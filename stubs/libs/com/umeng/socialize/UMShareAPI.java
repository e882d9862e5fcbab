/*
 * Stand-in for UMShareAPI of the Umeng social SDK (com.umeng.socialize), which no registry
 * reachable here serves. Sign-in through WeChat or QQ can't be had here, so getPlatformInfo
 * always ends in onError, and says so on the screen. The listener is called on the main thread, whatever thread asked.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The one kind of request this stand-in knows: fetching the user's profile. */
    private static final int ACTION_GET_PLATFORM_INFO = 0;

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Reports onStart and then onError: no platform app or service can be reached here. */
    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                Toast.makeText(activity, "无法使用" + platform + "登录", Toast.LENGTH_SHORT).show();
                listener.onError(platform, ACTION_GET_PLATFORM_INFO,
                        new UnsupportedOperationException(platform + " sign-in is not available"));
            }
        });
    }

    /** Takes the result of a platform's sign-in screen. None is ever opened here, so it is ignored. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
