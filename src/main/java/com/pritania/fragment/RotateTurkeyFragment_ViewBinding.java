/*
 * Connects a RotateTurkeyFragment to its layout: the image and the count text are only assigned to
 * fields, the start button is assigned and made clickable, and cy_game_bird is click-only. Both
 * listeners call onViewClick with the tapped view. unbind may run once and reverses all of it.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class RotateTurkeyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which uses null to detect a second call.
     */
    private RotateTurkeyFragment target;

    private View view7f09022d;

    private View view7f090367;

    public RotateTurkeyFragment_ViewBinding(final RotateTurkeyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted description, if the id is missing or
        // the view is not an ImageView.
        target.mIvGameBird2 = Utils.findRequiredViewAsType(source, R.id.iv_game_bird_2, "field 'mIvGameBird2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_game_bird_start, "field 'mBtnGameBirdStart' and method 'onViewClick'");
        target.mBtnGameBirdStart = Utils.castView(view, R.id.btn_game_bird_start, "field 'mBtnGameBirdStart'", Button.class);
        view7f09022d = view;
        // The debouncing listener drops a tap that comes before its re-enable post has run; the
        // fragment's own FastClickUtil check applies on top of that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvGameBirdNum = Utils.findRequiredViewAsType(source, R.id.tv_game_bird_num, "field 'mTvGameBirdNum'", TextView.class);
        // Kept only as a view reference so unbind can remove its listener; the fragment has no
        // field for it.
        view = Utils.findRequiredView(source, R.id.cy_game_bird, "method 'onViewClick'");
        view7f090367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RotateTurkeyFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGameBird2 = null;
        target.mBtnGameBirdStart = null;
        target.mTvGameBirdNum = null;

        // Detaching the listeners releases the fragment reference each one captured, so the views
        // no longer keep the fragment reachable.
        view7f09022d.setOnClickListener(null);
        view7f09022d = null;
        view7f090367.setOnClickListener(null);
        view7f090367 = null;
    }
}
