// Stand-in of the iQiyi SSP ad SDK, not the real SDK: only the members the app calls (see README).
package com.mcto.sspsdk;

public enum QyBannerStyle {
    QYBANNER_TITLEIN
}
