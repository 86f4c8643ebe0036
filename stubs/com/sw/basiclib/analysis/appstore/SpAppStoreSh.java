// Stand-in of the maker's reporting to outside ad and attribution services (basiclib analysis), not the real library: the reports go to the log (see README).
package com.sw.basiclib.analysis.appstore;

/** The store-review channel that the attribution service marked this install with; none here. */
public class SpAppStoreSh {

    public static String getAppStoreShChannel() {
        return "";
    }
}
