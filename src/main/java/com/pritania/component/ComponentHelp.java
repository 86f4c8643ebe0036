/*
 * Wraps GuideBuilder in one call, so each screen builds its guide the same way: a single target
 * view, one component placed relative to it, and a listener told when the guide shows or hides.
 */
package com.pritania.component;

import android.app.Activity;
import android.view.View;

import com.pritania.widget.guideview.Component;
import com.pritania.widget.guideview.GuideBuilder;

public class ComponentHelp {
    /**
     * Shows a guide that highlights target with component beside it.
     */
    public static void setOnComponent(Activity activity, View target, Component component,
                                      GuideBuilder.OnVisibilityChangedListener listener) {
        new GuideBuilder()
                .setTargetView(target)
                .addComponent(component)
                .setOnVisibilityChangedListener(listener)
                .show(activity);
    }
}
