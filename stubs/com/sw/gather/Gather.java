// Stand-in of the maker's ad-detail gatherer (com.sw.gather), not the real library: only the members the app calls (see README).
package com.sw.gather;

import com.anythink.core.api.ATAdInfo;
import com.sw.gather.model.AdInfo;

/**
 * Reads, from inside the ad networks' ad objects, which app an ad advertises. The stand-in ads
 * advertise no app, so there is nothing to read or to keep.
 */
public class Gather {

    /** The app the ad advertises, or null when it advertises none. */
    public static AdInfo getAdInfo(ATAdInfo atAdInfo) {
        return null;
    }

    /** Whether the placement's ad for this package may be offered again; none was gathered. */
    public static boolean reverse(String placementId, String packageName) {
        return false;
    }

    /** Forgets what was gathered for the placement. */
    public static void rmAll(String placementId) {
    }
}
