// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.core.api;

/** An ad object that a custom adapter hands to the SDK (native ads). */
public abstract class BaseAd {
}
