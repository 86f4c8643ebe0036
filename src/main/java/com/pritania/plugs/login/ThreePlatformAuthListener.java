package com.pritania.plugs.login;

public interface ThreePlatformAuthListener {
    /**
     * UmThreePlatformAuthManager.login calls only this one of the four methods.
     */
    void onAuthComplete(ThreePlatformUserInfoEntity entity);

    void onAuthCancel();

    void onAuthError();

    /**
     * The sign-in app (WeChat) is not installed.
     */
    void onNoInstall();
}
