/*
 * Process-wide holder, created lazily on the first getInstance call, for the AdListener and
 * ATCustomLoadListener of the last splash reward load. Code in this package can read them without
 * an adapter reference. BeiZiSplashRewardAdapter sets both listeners when it creates its SplashAd,
 * and clears only the AdListener in destory.
 */
package com.sw.advertisement.beizi.reward;

import com.anythink.core.api.ATCustomLoadListener;
import com.beizi.fusion.AdListener;

class BeiZiKpListenerManager {
    private static BeiZiKpListenerManager instance;
    private AdListener mAdListener;
    private ATCustomLoadListener mLoadListener;

    private BeiZiKpListenerManager(){

    }

    public static BeiZiKpListenerManager getInstance(){
        if(instance == null){
            instance = new BeiZiKpListenerManager();
        }
        return instance;
    }

    public void setAdListener(AdListener adListener){
        this.mAdListener = adListener;
    }

    public AdListener getAdListener(){
        return this.mAdListener;
    }

    public void clearAdListener(){
        this.mAdListener = null;
    }

    public void setLoadListener(ATCustomLoadListener loadListener){
        this.mLoadListener = loadListener;
    }

    public ATCustomLoadListener getLoadListener(){
        return this.mLoadListener;
    }
}
