/*
 * Each of the three outcomes shows a short toast by default; subclasses can override any of them,
 * and the platform argument goes unused here.
 */
package com.pritania.plugs.share;

import android.content.Context;

import com.silas.toast.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * How a share ended; the defaults tell the user.
 */
public class UmShareListener {
    /**
     * Kept for subclasses; the default handlers don't use it.
     */
    protected final Context context;

    public UmShareListener(Context context) {
        this.context = context;
    }

    public void onResult(SHARE_MEDIA platform) {
        ToastUtil.show("分享成功");
    }

    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtil.show("分享失败");
    }

    public void onCancel(SHARE_MEDIA platform) {
        ToastUtil.show("分享已取消");
    }
}
