// Plain stand-in for the maker's risk-control SDK (an outside service, not served): see RiskApi.
package com.sw.risk.api;

public interface RiskBusinessCallback {
    void error(String code, String msg);

    void stateUpdate(String status);

    void currentScore(String score);
}
