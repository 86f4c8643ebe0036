// Stand-in of the maker's ad-detail gatherer (com.sw.gather), not the real library: only the members the app calls (see README).
package com.sw.gather.model;

/** The app that an ad advertises. */
public class AdInfo {
    private final int isApp;
    private final String packageName;
    private final String appName;
    private final String corporationName;
    private final Integer platform;

    public AdInfo(int isApp, String packageName, String appName, String corporationName, Integer platform) {
        this.isApp = isApp;
        this.packageName = packageName;
        this.appName = appName;
        this.corporationName = corporationName;
        this.platform = platform;
    }

    /** 1 when the ad advertises an app. */
    public int isApp() {
        return isApp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public Integer getPlatform() {
        return platform;
    }
}
