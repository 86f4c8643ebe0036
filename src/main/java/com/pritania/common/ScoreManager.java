package com.pritania.common;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritania.entity.GetHitBean;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.utils.SPUtils;

import java.util.Random;

/**
 * The coins of a reward and the count of rewards taken ("critical times"), which the coin dialog
 * counts toward the skin prizes: the hot skin at 10, the limited skin at each 30.
 */
public class ScoreManager {
    private static final String CRITICAL_TIMES = "critical_times";
    private static final String HIT_RECORD = "hit_record";
    private static final int MIN_SCORE = 100;
    private static final int MAX_SCORE = 500;
    private static final ScoreManager INSTANCE = new ScoreManager();
    private final Random random = new Random();

    public static ScoreManager getInstance() {
        return INSTANCE;
    }

    /**
     * Draws the coins of one reward, MIN_SCORE to MAX_SCORE, and counts the reward. The caller
     * sends the coins to the server.
     */
    public int addRandomScore(Activity activity) {
        // The reward is counted on every call, before the coins are drawn.
        SPUtils.put(CRITICAL_TIMES, getCriticalTimes(activity) + 1);
        // The bound of nextInt is exclusive, so the +1 makes MAX_SCORE reachable: 100 + [0, 400]
        // gives 100 to 500.
        return MIN_SCORE + random.nextInt(MAX_SCORE - MIN_SCORE + 1);
    }

    public double getScore() {
        return SpScore.getScore();
    }

    public long getCriticalTimes(Activity activity) {
        // The cast needs a long. The value written by addRandomScore is a long because
        // getCriticalTimes returns one.
        return (long) SPUtils.get(CRITICAL_TIMES, 0L);
    }

    /**
     * The prize that the user has won, or null.
     */
    public GetHitBean getHitRecordBean(Activity activity) {
        String json = (String) SPUtils.get(HIT_RECORD, "");
        // An empty or missing record means no prize has been won.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, GetHitBean.class);
    }
}
