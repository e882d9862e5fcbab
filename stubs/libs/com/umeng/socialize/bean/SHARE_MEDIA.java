/*
 * Stand-in for SHARE_MEDIA of the Umeng social SDK (com.umeng.socialize), which no registry
 * reachable here serves. The platforms the app signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
