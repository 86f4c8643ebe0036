package com.pritania.util;

import com.pritania.event.ProductRefreshEvent;
import com.sw.basiclib.event.base.EventBusHelper;

public class ProductRefreshHelper {
    /**
     * Tells the welfare product lists to reload, for instance after the guest account was bound.
     * The lists show no loading state, so loading changes nothing.
     */
    public static void refresh(boolean loading) {
        // Listeners of ProductRefreshEvent do the reload; the event carries no data.
        EventBusHelper.post(new ProductRefreshEvent());
    }
}
