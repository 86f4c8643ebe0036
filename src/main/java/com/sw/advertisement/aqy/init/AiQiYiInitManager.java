package com.sw.advertisement.aqy.init;

import android.content.Context;

import com.mcto.sspsdk.QyCustomMade;
import com.mcto.sspsdk.QySdk;
import com.mcto.sspsdk.QySdkConfig;
import com.silas.umeng.OaidHelper;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.utils.ThreadHelper;

/**
 * Process-wide singleton that starts the iQiyi SDK for every ad adapter in this package.
 */
public class AiQiYiInitManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AiQiYiInitManager sInstance;
    /**
     * Becomes true only after QySdk.init has run on the main thread.
     */
    private boolean initStatus = false;


    public static AiQiYiInitManager getInstance() {
        if (sInstance == null) {
            synchronized (AiQiYiInitManager.class) {
                if (sInstance == null) {
                    sInstance = new AiQiYiInitManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The first call initialises the SDK on the UI thread: at once when called there, so that it
     * has run before the caller asks for an ad client, else posted. Once that has run, later calls
     * return at once.
     */
    public void initSDK(final Context context, final String appId) {
        if (initStatus) {
            return;
        }
        //初始化前先回到主线程
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The OAID is fetched through the callback when the SDK asks for it, not when init
                // runs.
                QySdk.init(context, QySdkConfig.newAdConfig().appId(appId).debug(AdConfig.IS_DEBUG).qyCustomMade(new QyCustomMade(){
                    @Override
                    public String getOaid() {
                        return OaidHelper.getOaid(context);
                    }
                }).build());
                initStatus = true;
            }
        });
    }


}
