// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

/** Native adapters hand their ads over with onAdCacheLoaded or with their bid. */
public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
