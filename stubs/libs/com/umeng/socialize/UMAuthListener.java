/*
 * Stand-in for UMAuthListener of the Umeng social SDK (com.umeng.socialize), which no registry
 * reachable here serves. Hears how a sign-in with a platform went; UMShareAPI calls it on the
 * main thread.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    /** data holds the user's profile from the platform, for example "uid". */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
