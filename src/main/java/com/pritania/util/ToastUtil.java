/*
 * Forwards a message to the toast library's show method.
 */
package com.pritania.util;

public class ToastUtil {
    public static void show(String msg) {
        com.silas.toast.ToastUtil.show(msg);
    }
}
