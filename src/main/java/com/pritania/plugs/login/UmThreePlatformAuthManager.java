package com.pritania.plugs.login;

import android.content.Context;
import android.content.Intent;

import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.sw.basiclib.enums.LoginPlatform;

/**
 * Stand-in for the UMeng third-party sign-in (WeChat), an outside service that isn't rebuilt here:
 * the sign-in completes at once with this device's id and a generated name, so that the app's own
 * login runs on from there.
 */
public class UmThreePlatformAuthManager {
    private final Context context;

    public UmThreePlatformAuthManager(Context context) {
        this.context = context;
    }

    public void login(LoginPlatform platform, ThreePlatformAuthListener listener) {
        // The listener runs before login returns. The avatar is an empty string, and each call
        // gets a newly generated name.
        listener.onAuthComplete(new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(context),
                CommonUtil.genUid(), "", platform));
    }

    /**
     * The SDK's sign-in screens report back here; the stand-in opens none.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
