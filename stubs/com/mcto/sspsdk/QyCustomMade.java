// Stand-in of the iQiyi SSP ad SDK, not the real SDK: only the members the app calls (see README).
package com.mcto.sspsdk;

/** Device facts the app may hand to the SDK. */
public class QyCustomMade {
    public String getOaid() {
        return "";
    }
}
