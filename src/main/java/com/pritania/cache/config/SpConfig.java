package com.pritania.cache.config;

import com.pritania.entity.CommonConfigBean;
import com.sw.basiclib.utils.SPUtils;

/** The server's common config (config/getCommonConfig) that the welfare gates read. */
public class SpConfig {
    /**
     * Keys under which the common config is stored.
     */
    private static final String NEED_ACTIVE = "need_active";
    private static final String SKIN_PID = "skin_pid";

    /**
     * Both values are overwritten on every call, so a later config replaces the earlier one in
     * full. The bean must not be null.
     */
    public static void saveCommonConfig(CommonConfigBean bean) {
        SPUtils.put(NEED_ACTIVE, bean.getNeedActive());
        SPUtils.put(SKIN_PID, bean.getSkinPid());
    }

    /** Active points needed for a rare welfare item. */
    public static int getNeedActive() {
        // Reads 0 until a config has been saved.
        return (int) SPUtils.get(NEED_ACTIVE, 0);
    }

    /** The product that stands for skins with detail images; -1 for none. */
    public static int getSkinPid() {
        return (int) SPUtils.get(SKIN_PID, -1);
    }
}
