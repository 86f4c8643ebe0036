/*
 * Process-wide holder that carries the splash listener and load listener set in SwKpAdapter.show
 * until something reads them, with no other state.
 */
package com.sw.advertisement.kp;

import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.splashad.api.ATSplashAdListener;

class SwKpListenerManager {
    private static SwKpListenerManager instance;
    private ATSplashAdListener callback;
    private ATCustomLoadListener mLoadListener;


    private SwKpListenerManager() {
    }

    public static SwKpListenerManager getInstance() {
        if (instance == null) {
            instance = new SwKpListenerManager();
        }
        return instance;
    }

    public void setListener(ATSplashAdListener listener) {
        callback = listener;
    }

    public ATSplashAdListener getListener() {
        return callback;
    }

    /**
     * Clears only the splash listener; the load listener stays until it is replaced.
     */
    public void clearSwSplash() {
        callback = null;
    }

    public void setLoadListener(ATCustomLoadListener mLoadListener) {
        this.mLoadListener = mLoadListener;
    }

    public ATCustomLoadListener getLoadListener() {
        return mLoadListener;
    }

}
