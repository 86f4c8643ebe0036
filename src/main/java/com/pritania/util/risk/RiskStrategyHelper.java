package com.pritania.util.risk;

/**
 * Which of the risk-control strategies are switched on: 1 waits for the risk service's verdict at
 * login, 2 sends a device in danger to the notice screen at every start, 3 only at the first start
 * of a day, 5 lets the device notice close instead of opening the customer service. No setting of
 * the app switches one on, so none is.
 */
public class RiskStrategyHelper {
    public static boolean openStrategy(int strategy) {
        // Every strategy stays off, whatever number is passed.
        return false;
    }
}
