/*
 * Wires a MineFragment to its inflated layout with ButterKnife. The constructor finds each view by
 * id under source and stores it in the fragment's matching field. Clickable views also get a
 * debouncing listener that passes the tapped view to the fragment's single onViewClicked handler.
 * Of the views, nine get both a field and a listener, eight get only a field, and eight get only a
 * listener. The View of each clickable one is also kept here. unbind is the counterpart and may
 * run once after construction: it clears the fragment's fields and detaches every listener, and a
 * second call throws IllegalStateException.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment and each clicked view from construction until unbind, so teardown touches
 * exactly what the constructor set up.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; unbind treats null as proof that it has already
     * run.
     */
    private MineFragment target;

    /**
     * This and the other View fields keep only views that got a listener, so unbind can detach it
     * without a new lookup; field-only views such as tvBtn1 have no entry here.
     */
    private View view7f09059b;

    private View view7f090e0a;

    private View view7f09049f;

    private View view7f090cdd;

    private View view7f09059e;

    private View view7f090d71;

    private View view7f0902d9;

    private View view7f090f31;

    private View view7f090dfe;

    private View view7f090ed3;

    private View view7f090d2b;

    private View view7f090d79;

    private View view7f090d6f;

    private View view7f090608;

    private View view7f090330;

    private View view7f090331;

    private View view7f090332;

    /**
     * source must be the root whose subtree holds every id used below; ButterKnife's Utils throws
     * if an id is absent or the view has the wrong type, and the quoted description string names
     * the binding in that error.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // Looked up once as a plain View and then cast, because the same object is needed both for
        // the typed field and for the listener and its teardown reference.
        view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view, R.id.iv_mine_head, "field 'mIvHead'", CircleImageView.class);
        view7f09059b = view;
        // Every listener forwards to the same onViewClicked, so the fragment gets the tapped view
        // as p0 and has to branch on it itself; the debouncing base class drops a tap that arrives
        // before its re-enable post has run, across all these listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_name, "field 'mTvName' and method 'onViewClicked'");
        target.mTvName = Utils.castView(view, R.id.tv_mine_name, "field 'mTvName'", TextView.class);
        view7f090e0a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_binding_account, "field 'ivBindingAccount' and method 'onViewClicked'");
        target.ivBindingAccount = Utils.castView(view, R.id.iv_binding_account, "field 'ivBindingAccount'", ImageView.class);
        view7f09049f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_binding_tip, "field 'tvBindingTip' and method 'onViewClicked'");
        target.tvBindingTip = Utils.castView(view, R.id.tv_binding_tip, "field 'tvBindingTip'", TextView.class);
        view7f090cdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onViewClicked'");
        target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
        view7f09059e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // castView checks against TextView.class here, so the ivExchangeRecord field in
        // MineFragment has to be declared as a type a TextView can be assigned to.
        view = Utils.findRequiredView(source, R.id.tv_exchange_record, "field 'ivExchangeRecord' and method 'onViewClicked'");
        target.ivExchangeRecord = Utils.castView(view, R.id.tv_exchange_record, "field 'ivExchangeRecord'", TextView.class);
        view7f090d71 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A whole ConstraintLayout is made tappable, so taps on any part of it that does not
        // consume the click itself reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.cl_good_comment, "field 'clGoodComment' and method 'onViewClicked'");
        target.clGoodComment = Utils.castView(view, R.id.cl_good_comment, "field 'clGoodComment'", ConstraintLayout.class);
        view7f0902d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_level_top, "field 'tvUserLevelTop' and method 'onViewClicked'");
        target.tvUserLevelTop = Utils.castView(view, R.id.tv_user_level_top, "field 'tvUserLevelTop'", TextView.class);
        view7f090f31 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are assigned without a listener, so no View is kept for them and unbind only
        // nulls the fields; findRequiredViewAsType does the lookup and the cast in one step.
        target.tvTaskAdNum1 = Utils.findRequiredViewAsType(source, R.id.tv_task_condition1, "field 'tvTaskAdNum1'", TextView.class);
        target.tvTaskAdNum2 = Utils.findRequiredViewAsType(source, R.id.tv_task_condition2, "field 'tvTaskAdNum2'", TextView.class);
        target.tvTaskAdNum3 = Utils.findRequiredViewAsType(source, R.id.tv_task_condition3, "field 'tvTaskAdNum3'", TextView.class);
        target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn_1, "field 'tvBtn1'", TextView.class);
        target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn_2, "field 'tvBtn2'", TextView.class);
        target.tvBtn3 = Utils.findRequiredViewAsType(source, R.id.tv_btn_3, "field 'tvBtn3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_main_coin_num, "field 'mTvScore' and method 'onViewClicked'");
        target.mTvScore = Utils.castView(view, R.id.tv_main_coin_num, "field 'mTvScore'", TextView.class);
        view7f090dfe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Two more field-only bindings; llDailyTask is cast to LinearLayout, so the view with that
        // id in the layout has to be one.
        target.tvMineNameId = Utils.findRequiredViewAsType(source, R.id.tv_mine_name_id, "field 'tvMineNameId'", TextView.class);
        target.llDailyTask = Utils.findRequiredViewAsType(source, R.id.ll_daily_task, "field 'llDailyTask'", LinearLayout.class);
        // From here on the views are click-only: the description names just the method, nothing is
        // written into the fragment, and only the listener reference is kept.
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
        view7f090ed3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
        view7f090d2b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
        view7f090d79 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exchange_list, "method 'onViewClicked'");
        view7f090d6f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sign_in, "method 'onViewClicked'");
        view7f090608 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three task cards share the handler too; onViewClicked receives whichever of the
        // three was tapped.
        view = Utils.findRequiredView(source, R.id.cl_task1, "method 'onViewClicked'");
        view7f090330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_task2, "method 'onViewClicked'");
        view7f090331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_task3, "method 'onViewClicked'");
        view7f090332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called once, after the constructor, while every kept View is still non-null.
     */
    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of teardown so that a repeated call fails at the check above.
        this.target = null;

        // Nulling the fragment's fields means it keeps no views once its view hierarchy is gone;
        // fragment code must not use them after this.
        target.mIvHead = null;
        target.mTvName = null;
        target.ivBindingAccount = null;
        target.tvBindingTip = null;
        target.ivMusic = null;
        target.ivExchangeRecord = null;
        target.clGoodComment = null;
        target.tvUserLevelTop = null;
        target.tvTaskAdNum1 = null;
        target.tvTaskAdNum2 = null;
        target.tvTaskAdNum3 = null;
        target.tvBtn1 = null;
        target.tvBtn2 = null;
        target.tvBtn3 = null;
        target.mTvScore = null;
        target.tvMineNameId = null;
        target.llDailyTask = null;

        // Each listener is an anonymous class holding the fragment, so detaching it stops the
        // views from keeping the fragment reachable; the reference here is then dropped.
        view7f09059b.setOnClickListener(null);
        view7f09059b = null;
        view7f090e0a.setOnClickListener(null);
        view7f090e0a = null;
        view7f09049f.setOnClickListener(null);
        view7f09049f = null;
        view7f090cdd.setOnClickListener(null);
        view7f090cdd = null;
        view7f09059e.setOnClickListener(null);
        view7f09059e = null;
        view7f090d71.setOnClickListener(null);
        view7f090d71 = null;
        view7f0902d9.setOnClickListener(null);
        view7f0902d9 = null;
        view7f090f31.setOnClickListener(null);
        view7f090f31 = null;
        view7f090dfe.setOnClickListener(null);
        view7f090dfe = null;
        view7f090ed3.setOnClickListener(null);
        view7f090ed3 = null;
        view7f090d2b.setOnClickListener(null);
        view7f090d2b = null;
        view7f090d79.setOnClickListener(null);
        view7f090d79 = null;
        view7f090d6f.setOnClickListener(null);
        view7f090d6f = null;
        view7f090608.setOnClickListener(null);
        view7f090608 = null;
        view7f090330.setOnClickListener(null);
        view7f090330 = null;
        view7f090331.setOnClickListener(null);
        view7f090331 = null;
        view7f090332.setOnClickListener(null);
        view7f090332 = null;
    }
}
