package com.sw.basiclib.cache.scenario;

import com.sw.basiclib.utils.SPUtils;

/** The ad scenario id chosen once for this install. */
public class SpScenarioId {
    private static final String SCENARIO_ID = "scenario_id";

    public static void saveScenarioId(String scenarioId) {
        SPUtils.put(SCENARIO_ID, scenarioId);
    }

    public static String getScenarioId() {
        // Empty until a scenario id is saved.
        return (String) SPUtils.get(SCENARIO_ID, "");
    }
}
