// Stand-in of the maker's reporting to outside ad and attribution services (basiclib analysis), not the real library: the reports go to the log (see README).
package com.sw.basiclib.analysis.ks_event;

public enum KsEventEnum {
    RetainedNextDay, Retained2Day, Retained3Day, Retained4Day, Retained5Day, Retained6Day, Retained7Day,
    Retained14Day, Retained30Day, Retained24H, WATCH_AD
}
