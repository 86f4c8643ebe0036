package com.pritania.model;

import android.text.TextUtils;

import com.pritania.plugs.CommonCallBack;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.http.Result;

/**
 * What the models make of a server reply.
 */
final class Reply {
    /**
     * Shown when there is no reply at all or the reply carries no message.
     */
    static final String FAILED = "获取失败，请稍后再试哦~";

    private Reply() {
    }

    /**
     * True for a reply with result code 1; otherwise shows the server's message (or a fixed one)
     * and gives false.
     */
    static boolean ok(Result<?> response) {
        if (response != null && response.getResultCode() == 1) {
            return true;
        }
        // Every failure toasts once here, so callers must not toast again.
        ToastUtil.show(response != null && !TextUtils.isEmpty(response.getResultMsg()) ? response.getResultMsg() : FAILED);
        return false;
    }

    /**
     * Hands a reply's body to the callback, or calls onError after the failure toast.
     */
    static <T> void deliver(Result<T> response, CommonCallBack<T> callBack) {
        // The callback must not be null, because both branches call it without a check.
        if (ok(response)) {
            // A success reply with a null body still reaches onCallBack as null.
            callBack.onCallBack(response.getResultBody());
        } else {
            callBack.onError();
        }
    }
}
