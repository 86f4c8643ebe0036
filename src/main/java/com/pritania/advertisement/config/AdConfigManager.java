package com.pritania.advertisement.config;

/**
 * The app's TopOn app id and placement ids, as the ad dashboard assigns them.
 */
public class AdConfigManager {

    /**
     * The instance is created eagerly. It holds no state, so all callers read the same fixed ids.
     */
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public String getTopOnAppId() {
        return "a_pritania";
    }

    public String getTopOnAppKey() {
        return "k_pritania";
    }

    public String getTopOnSplash() {
        return "b_splash";
    }

    /**
     * The splash shown when the dashboard cannot be reached; none is set.
     */
    public String getTopOnDefaultSplashConfig() {
        return "";
    }

    public String getTopOnRewardVideo() {
        return "b_reward_video";
    }

    public String getTopOnInsert() {
        return "b_insert";
    }

    public String getTopOnRewardHalfInsert() {
        return "b_reward_half_insert";
    }

    public String getTopOnRewardFullInsert() {
        return "b_reward_full_insert";
    }

    public String getTopOnBanner() {
        return "b_banner";
    }

    /**
     * The placement InfoFlowAdHelper loads for every feed ad.
     */
    public String getTopOnInfoFlow() {
        return "b_info_flow";
    }

    public String getTopOnScenarioE() {
        return "f_scenario_e";
    }

    public String getTopOnScenarioF() {
        return "f_scenario_f";
    }
}
