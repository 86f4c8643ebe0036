// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY {
        RMB, RMB_CENT
    }
}
