/*
 * Binds a CardCollectFragment's fields to views in a given view tree and sends the clicks of nine
 * of those views to the fragment's single onclick method. The constructor finds each view under
 * the source root by id and casts it to the field's declared type. For each clickable view it also
 * attaches a debounced listener and keeps the view in a private field. unbind reverses this: it
 * nulls the fragment's fields, detaches the nine listeners and drops its own references, and it
 * can run only once per binding instance.
 */
package com.pritania.core.card_collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.MyMarqueeView;

/**
 * Holds the bound fragment and its clickable views from construction until unbind; one instance
 * serves one fragment and one view tree.
 */
public class CardCollectFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  private CardCollectFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's fields, so that unbind can remove
   * their listeners even for views such as tv_select that have no field on the fragment.
   */
  private View tvFinishView;
  private View llVideoView;
  private View llSignView;
  private View llShareView;
  private View tvEventRulesView;
  private View tvMainCoinNumView;
  private View tvSelectView;
  private View ivChargePowerView;
  private View ivLuckyBagView;

  /**
   * Every lookup is required: a missing id, or a view whose class does not match the field type,
   * makes ButterKnife throw with the quoted description, so the layout under source must contain
   * all these ids with matching view classes.
   */
  public CardCollectFragment_ViewBinding(final CardCollectFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found with findRequiredView and then cast
    // with castView, so one View object ends up in the field, in tvFinishView and as the
    // listener's owner.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onclick'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    tvFinishView = view;
    // Every listener passes the clicked view to onclick, so the fragment tells the nine click
    // sources apart by the view it receives; the debouncing base class filters repeated clicks
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // View-only fields use findRequiredViewAsType, which does the lookup and the type check in one
    // call; the nine logo slots each pair an ImageView with a TextView.
    target.iv_logo_1 = Utils.findRequiredViewAsType(source, R.id.iv_logo_1, "field 'iv_logo_1'", ImageView.class);
    target.tv_logo_1 = Utils.findRequiredViewAsType(source, R.id.tv_logo_1, "field 'tv_logo_1'", TextView.class);
    target.iv_logo_2 = Utils.findRequiredViewAsType(source, R.id.iv_logo_2, "field 'iv_logo_2'", ImageView.class);
    target.tv_logo_2 = Utils.findRequiredViewAsType(source, R.id.tv_logo_2, "field 'tv_logo_2'", TextView.class);
    target.iv_logo_3 = Utils.findRequiredViewAsType(source, R.id.iv_logo_3, "field 'iv_logo_3'", ImageView.class);
    target.tv_logo_3 = Utils.findRequiredViewAsType(source, R.id.tv_logo_3, "field 'tv_logo_3'", TextView.class);
    target.iv_logo_4 = Utils.findRequiredViewAsType(source, R.id.iv_logo_4, "field 'iv_logo_4'", ImageView.class);
    target.tv_logo_4 = Utils.findRequiredViewAsType(source, R.id.tv_logo_4, "field 'tv_logo_4'", TextView.class);
    target.iv_logo_5 = Utils.findRequiredViewAsType(source, R.id.iv_logo_5, "field 'iv_logo_5'", ImageView.class);
    target.tv_logo_5 = Utils.findRequiredViewAsType(source, R.id.tv_logo_5, "field 'tv_logo_5'", TextView.class);
    target.iv_logo_6 = Utils.findRequiredViewAsType(source, R.id.iv_logo_6, "field 'iv_logo_6'", ImageView.class);
    target.tv_logo_6 = Utils.findRequiredViewAsType(source, R.id.tv_logo_6, "field 'tv_logo_6'", TextView.class);
    target.iv_logo_7 = Utils.findRequiredViewAsType(source, R.id.iv_logo_7, "field 'iv_logo_7'", ImageView.class);
    target.tv_logo_7 = Utils.findRequiredViewAsType(source, R.id.tv_logo_7, "field 'tv_logo_7'", TextView.class);
    target.iv_logo_8 = Utils.findRequiredViewAsType(source, R.id.iv_logo_8, "field 'iv_logo_8'", ImageView.class);
    target.tv_logo_8 = Utils.findRequiredViewAsType(source, R.id.tv_logo_8, "field 'tv_logo_8'", TextView.class);
    target.iv_logo_9 = Utils.findRequiredViewAsType(source, R.id.iv_logo_9, "field 'iv_logo_9'", ImageView.class);
    target.tv_logo_9 = Utils.findRequiredViewAsType(source, R.id.tv_logo_9, "field 'tv_logo_9'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_compose = Utils.findRequiredViewAsType(source, R.id.tv_compose, "field 'tv_compose'", TextView.class);
    target.tv_power_sum = Utils.findRequiredViewAsType(source, R.id.tv_power_sum, "field 'tv_power_sum'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title_sign = Utils.findRequiredViewAsType(source, R.id.tv_title_sign, "field 'tv_title_sign'", TextView.class);
    target.tv_title_share = Utils.findRequiredViewAsType(source, R.id.tv_title_share, "field 'tv_title_share'", TextView.class);
    target.tv_goto_share = Utils.findRequiredViewAsType(source, R.id.tv_goto_share, "field 'tv_goto_share'", TextView.class);
    target.tv_goto_sign = Utils.findRequiredViewAsType(source, R.id.tv_goto_sign, "field 'tv_goto_sign'", TextView.class);
    target.tv_title_video = Utils.findRequiredViewAsType(source, R.id.tv_title_video, "field 'tv_title_video'", TextView.class);
    target.tv_goto_video = Utils.findRequiredViewAsType(source, R.id.tv_goto_video, "field 'tv_goto_video'", TextView.class);
    // The marqueeView id must be declared in the layout with the app's MyMarqueeView class, or the
    // type check fails.
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MyMarqueeView.class);
    // The ll_video view is cast to RelativeLayout regardless of its id prefix, so changing this
    // element's type in the layout breaks binding at run time; the same holds for ll_sign and
    // ll_share below.
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'mRlVideo' and method 'onclick'");
    target.mRlVideo = Utils.castView(view, R.id.ll_video, "field 'mRlVideo'", RelativeLayout.class);
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'mRlSignIn' and method 'onclick'");
    target.mRlSignIn = Utils.castView(view, R.id.ll_sign, "field 'mRlSignIn'", RelativeLayout.class);
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onclick'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", RelativeLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_event_rules, "field 'tvEventRules' and method 'onclick'");
    target.tvEventRules = Utils.castView(view, R.id.tv_event_rules, "field 'tvEventRules'", TextView.class);
    tvEventRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rlSelectConfirm = Utils.findRequiredViewAsType(source, R.id.rl_select_confirm, "field 'rlSelectConfirm'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view with id tv_main_coin_num is stored in the field mTvScore and is also a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_main_coin_num, "field 'mTvScore' and method 'onclick'");
    target.mTvScore = Utils.castView(view, R.id.tv_main_coin_num, "field 'mTvScore'", TextView.class);
    tvMainCoinNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_select, iv_charge_power and iv_lucky_bag are click sources only: no fragment field
    // receives them, and the private fields here are this binding's only references to them.
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onclick'");
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_charge_power, "method 'onclick'");
    ivChargePowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lucky_bag, "method 'onclick'");
    ivLuckyBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * A second call throws, because the first call set target to null.
   */
  @Override
  public void unbind() {
    CardCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above stops any later call even if a step
    // below throws.
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be released while the fragment object
    // lives on; after this the fragment must not use these fields until it is bound again.
    target.tv_finish = null;
    target.iv_logo_1 = null;
    target.tv_logo_1 = null;
    target.iv_logo_2 = null;
    target.tv_logo_2 = null;
    target.iv_logo_3 = null;
    target.tv_logo_3 = null;
    target.iv_logo_4 = null;
    target.tv_logo_4 = null;
    target.iv_logo_5 = null;
    target.tv_logo_5 = null;
    target.iv_logo_6 = null;
    target.tv_logo_6 = null;
    target.iv_logo_7 = null;
    target.tv_logo_7 = null;
    target.iv_logo_8 = null;
    target.tv_logo_8 = null;
    target.iv_logo_9 = null;
    target.tv_logo_9 = null;
    target.tv_tip = null;
    target.tv_compose = null;
    target.tv_power_sum = null;
    target.tv_time = null;
    target.tv_title_sign = null;
    target.tv_title_share = null;
    target.tv_goto_share = null;
    target.tv_goto_sign = null;
    target.tv_title_video = null;
    target.tv_goto_video = null;
    target.mMarqueeView = null;
    target.mRlVideo = null;
    target.mRlSignIn = null;
    target.mLlShare = null;
    target.clMain = null;
    target.tvEventRules = null;
    target.rlSelectConfirm = null;
    target.recyclerView = null;
    target.mTvScore = null;
    target.ivProduct = null;
    target.tvName = null;

    // Each anonymous listener captured target, so removing it from its view drops that view's path
    // back to the fragment; the binding then releases the view as well.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    tvEventRulesView.setOnClickListener(null);
    tvEventRulesView = null;
    tvMainCoinNumView.setOnClickListener(null);
    tvMainCoinNumView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    ivChargePowerView.setOnClickListener(null);
    ivChargePowerView = null;
    ivLuckyBagView.setOnClickListener(null);
    ivLuckyBagView = null;
  }
}
