// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final boolean ready;
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(boolean ready, ATAdInfo topAdInfo) {
        this.ready = ready;
        this.topAdInfo = topAdInfo;
    }

    public boolean isReady() {
        return ready;
    }

    /** The cached ad with the best eCPM, or null when none is cached. */
    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
