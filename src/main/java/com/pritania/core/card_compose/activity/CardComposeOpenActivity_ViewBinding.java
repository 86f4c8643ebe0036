/*
 * Binds the activity's view pager and tab layout fields to views found by id, and clears them
 * again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails when a view
 * is missing or has the wrong type.
 */
package com.pritania.core.card_compose.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pritania.R;

public class CardComposeOpenActivity_ViewBinding implements Unbinder {
    private CardComposeOpenActivity target;

    public CardComposeOpenActivity_ViewBinding(CardComposeOpenActivity target) {
        // Without an explicit root view, views are searched from the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CardComposeOpenActivity_ViewBinding(CardComposeOpenActivity target, View source) {
        this.target = target;

        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        CardComposeOpenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager2 = null;
        target.tabLayout = null;
    }
}
