package com.pritania.common;

import com.pritania.util.DateUtil;
import com.sw.basiclib.utils.SPUtils;

import java.util.Date;

/**
 * The state of the daily task balls (0 = not lit, 1 = lit), kept per day: a new day starts with
 * every ball unlit.
 */
public class BallManager {
    private static final String BALL_STATUS = "ball_status_";
    private static final BallManager INSTANCE = new BallManager();

    public static BallManager getInstance() {
        return INSTANCE;
    }

    private static String key(int ball) {
        // The date suffix gives each ball a separate key per day, so on a new day every ball reads
        // 0.
        return BALL_STATUS + ball + "_" + DateUtil.format("yyyyMMdd", new Date(System.currentTimeMillis()));
    }

    public int getBallStatus(int ball) {
        // Returns 0 for any ball that has not been saved today.
        return (int) SPUtils.get(key(ball), 0);
    }

    public void saveBallStatus(int ball, int status) {
        SPUtils.put(key(ball), status);
    }
}
