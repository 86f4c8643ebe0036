/*
 * Keeps a single shared reward video callback in a lazily created singleton: one caller stores it
 * with setListener, another fetches it with getListener, and clearRewardSplash drops it.
 */
package com.pritania.advertisement.kp;

import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;

public class RewardKpListenerManager {

    private static RewardKpListenerManager instance;

    private RewardVideoAdCallBack callback;

    private RewardKpListenerManager() {
    }

    public static RewardKpListenerManager getInstance() {
        if (instance == null) {
            instance = new RewardKpListenerManager();
        }
        return instance;
    }

    public void setListener(RewardVideoAdCallBack callback) {
        this.callback = callback;
    }

    public RewardVideoAdCallBack getListener() {
        return callback;
    }

    /**
     * Afterwards getListener returns null until setListener is called again.
     */
    public void clearRewardSplash() {
        if (callback != null) {
            callback = null;
        }
    }
}
