/*
 * Stand-in for PlatformConfig of the Umeng social SDK (com.umeng.socialize), which no registry
 * reachable here serves. Keeps the app keys the app sets for each platform. Nothing reads them
 * here, since no platform can be reached.
 */
package com.umeng.socialize;

public final class PlatformConfig {

    static String weixinAppId;
    static String weixinAppSecret;
    static String qqAppId;
    static String qqAppKey;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
        qqAppKey = appKey;
    }
}
