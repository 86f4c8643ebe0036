// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.splashad.api;

/** Extra facts about a dismissed splash; the app reads none. */
public class ATSplashAdExtraInfo {
}
