/*
 * Connects the fragment's view fields to views in its inflated layout and routes reload-button
 * clicks to its onclick method. unbind detaches that wiring again.
 */
package com.pritania.core.card_compose.fragement;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class CardCompositionIndexFragment_ViewBinding implements Unbinder {
    private CardCompositionIndexFragment target;

    private View viewTvReload;

    /**
     * Each lookup throws when the layout lacks the id, so a missing view fails at binding time
     * rather than later.
     */
    public CardCompositionIndexFragment_ViewBinding(final CardCompositionIndexFragment target, View source) {
        this.target = target;

        target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_welfare, "field 'rvCar'", RecyclerView.class);
        target.mLl404 = Utils.findRequiredViewAsType(source, R.id.ll_404, "field 'mLl404'", LinearLayout.class);
        target.mViewSkeleton = Utils.findRequiredView(source, R.id.v_skeleton, "field 'mViewSkeleton'");

        viewTvReload = Utils.findRequiredView(source, R.id.tv_reload, "method 'onclick'");
        // DebouncingOnClickListener filters rapid repeat clicks before onclick runs; onclick then
        // applies its own FastClickUtil check.
        viewTvReload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CardCompositionIndexFragment target = this.target;
        // unbind may be called once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCar = null;
        target.mLl404 = null;
        target.mViewSkeleton = null;

        viewTvReload.setOnClickListener(null);
        viewTvReload = null;
    }
}
