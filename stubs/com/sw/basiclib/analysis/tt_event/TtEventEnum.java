// Stand-in of the maker's reporting to outside ad and attribution services (basiclib analysis), not the real library: the reports go to the log (see README).
package com.sw.basiclib.analysis.tt_event;

public enum TtEventEnum {
    RetainedNextDay, REGISTER, ThreePlatformAuthLogin, ClickProduct, CollectProduct, CollectProduct2
}
