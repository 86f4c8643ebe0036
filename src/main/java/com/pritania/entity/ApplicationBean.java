/*
 * Immutable pair of an installed app's package name and display name, both set once in the
 * constructor and only read afterwards.
 */
package com.pritania.entity;

/** An app installed on the device. */
public class ApplicationBean {
    private final String packageName;
    private final String appName;

    public ApplicationBean(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
