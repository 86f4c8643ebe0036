/*
 * A no-argument callback; DialogUtil's skin-change dialog runs it on confirm.
 */
package com.pritania.plugs;

public interface NormalCallBack {
    void onCall();
}
