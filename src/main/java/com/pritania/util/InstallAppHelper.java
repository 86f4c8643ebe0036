package com.pritania.util;

import com.pritania.MyApplication;
import com.pritania.entity.ApplicationBean;

import java.util.List;

public class InstallAppHelper {
    /**
     * The apps that the user installed (no system apps).
     */
    public static List<ApplicationBean> getInstalledApplicationInfo() {
        // Reads with the application's context, so callers pass no Context.
        return DeviceNewUtils.getInstalledApplicationInfo(MyApplication.getAppContext());
    }
}
