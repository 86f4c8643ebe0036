package com.sw.basiclib.advertisement.cache;

import com.google.gson.Gson;
import com.sw.basiclib.entity.OpenAdBean;
import com.sw.basiclib.utils.SPUtils;

import java.util.ArrayList;

/**
 * The ad configuration that the server sent last (config/showNewAd3).
 */
public class SpInitConfig {

    private static final String INIT_CONFIG = "sp_ad_init_config";

    public static void saveInitConfig(OpenAdBean bean) {
        SPUtils.put(INIT_CONFIG, new Gson().toJson(bean));
    }

    /**
     * An empty configuration until the server has sent one.
     */
    public static OpenAdBean getInitConfig() {
        // A missing config parses "{}" into a bean with Java defaults.
        OpenAdBean bean = new Gson().fromJson((String) SPUtils.get(INIT_CONFIG, "{}"), OpenAdBean.class);
        // An adList absent from the JSON becomes an empty list, so callers never get null from
        // getAdList.
        return bean.getAdList() == null ? bean.setAdList(new ArrayList<>()) : bean;
    }

    /**
     * True when the configuration lists reward placements of its own (DIY), to be preloaded and
     * weighed against the default reward video.
     */
    public static boolean openDiyAutoReward() {
        return !getInitConfig().getAdList().isEmpty();
    }
}
