/*
 * Binds the index fragment's layout views to its fields and wires its clickable views, using
 * ButterKnife's binding contract. The constructor looks each view up by id in the given root,
 * stores it on the fragment and, for clickable ones, attaches a listener that forwards to the
 * fragment's single onclick method. Views that carry a listener are also kept here, so unbind can
 * detach them later. The constructor must run after the layout is inflated, and unbind must run at
 * most once, before the views are discarded.
 */
package com.pritania.core.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.R;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which sets it to null and relies on that null to reject a
   * second call.
   */
  private IndexFragment target;

  /**
   * Each bound* field keeps a view that got a click listener, so unbind can detach it without
   * going through the fragment. boundTvReload and boundIvCardCollect are the only references to
   * their views, because the fragment has no field for them.
   */
  private View boundTvMarquee;

  private View boundFlSearch;

  private View boundIvClockIn;

  private View boundTvCoinNum;

  private View boundIvOneLine;

  private View boundTvDrawCard;

  private View boundIvGoodComment;

  private View boundTvReload;

  private View boundIvCardCollect;

  /**
   * Every lookup is required. A missing id throws, with the quoted description naming the field or
   * method in the message. castView throws if the view is not of the requested class. The layout
   * therefore has to contain all of these ids before the fragment can be bound.
   */
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    // Reused for each clickable view, so it is only valid until the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_marquee, "field 'mTvMarquee' and method 'onclick'");
    target.mTvMarquee = Utils.castView(view, R.id.tv_marquee, "field 'mTvMarquee'", TextView.class);
    boundTvMarquee = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier bound click is still
    // being handled. A double tap therefore reaches onclick once. Every listener here forwards to
    // the same target.onclick, so that method has to tell the sources apart by the view it
    // receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'mFlSearch' and method 'onclick'");
    target.mFlSearch = Utils.castView(view, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
    boundFlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clock_in, "field 'mIvClockIn' and method 'onclick'");
    target.mIvClockIn = Utils.castView(view, R.id.iv_clock_in, "field 'mIvClockIn'", ImageView.class);
    boundIvClockIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The 404 container and the three skeleton views are plain fields with no listener. Nothing
    // here sets their visibility, so the fragment controls which of them show.
    target.mLl404 = Utils.findRequiredViewAsType(source, R.id.ll_404, "field 'mLl404'", LinearLayout.class);
    target.mViewSkeleton = Utils.findRequiredView(source, R.id.v_skeleton, "field 'mViewSkeleton'");
    target.mViewSkeleton2 = Utils.findRequiredView(source, R.id.v_skeleton2, "field 'mViewSkeleton2'");
    target.mViewSkeletonTitle = Utils.findRequiredView(source, R.id.v_skeleton_title, "field 'mViewSkeletonTitle'");
    view = Utils.findRequiredView(source, R.id.tv_main_coin_num, "field 'tvCoinNum' and method 'onclick'");
    target.tvCoinNum = Utils.castView(view, R.id.tv_main_coin_num, "field 'tvCoinNum'", TextView.class);
    boundTvCoinNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rlNewUserWelfare = Utils.findRequiredViewAsType(source, R.id.rl_new_user_welfare, "field 'rlNewUserWelfare'", RelativeLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_new_user_welfare_count_down, "field 'tvCountDown'", TextView.class);
    // The view with id iv_one_line is stored in the field named ivCardCollect. The view with id
    // iv_card_collect, further down, gets only a click listener.
    view = Utils.findRequiredView(source, R.id.iv_one_line, "field 'ivCardCollect' and method 'onclick'");
    target.ivCardCollect = Utils.castView(view, R.id.iv_one_line, "field 'ivCardCollect'", ImageView.class);
    boundIvOneLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvPrizeCountDown = Utils.findRequiredViewAsType(source, R.id.tv_prize_count_down, "field 'tvPrizeCountDown'", TextView.class);
    target.svgaGoDraw = Utils.findRequiredViewAsType(source, R.id.svga_go_draw, "field 'svgaGoDraw'", SVGAImageView.class);
    target.tvDrawFragment = Utils.findRequiredViewAsType(source, R.id.tv_draw_fragment, "field 'tvDrawFragment'", TextView.class);
    target.svgaPuzzlePiece = Utils.findRequiredViewAsType(source, R.id.svga_puzzle_piece, "field 'svgaPuzzlePiece'", SVGAImageView.class);
    target.clIndexOrder = Utils.findRequiredViewAsType(source, R.id.cl_index_order, "field 'clIndexOrder'", ConstraintLayout.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_draw_card, "field 'mTvDrawCard' and method 'onclick'");
    target.mTvDrawCard = Utils.castView(view, R.id.tv_draw_card, "field 'mTvDrawCard'", TextView.class);
    boundTvDrawCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_good_comment, "field 'ivGoodComment' and method 'onclick'");
    target.ivGoodComment = Utils.castView(view, R.id.iv_good_comment, "field 'ivGoodComment'", ImageView.class);
    boundIvGoodComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The reload view and the iv_card_collect view are looked up only to attach a click; they are
    // not assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onclick'");
    boundTvReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_collect, "method 'onclick'");
    boundIvCardCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing the field first means a repeated call finds null
    // and throws, instead of clearing everything twice.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from keeping the view tree reachable once it is
    // discarded. Any fragment code that reads these fields after unbind will see null.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvMarquee = null;
    target.mFlSearch = null;
    target.mIvClockIn = null;
    target.mLl404 = null;
    target.mViewSkeleton = null;
    target.mViewSkeleton2 = null;
    target.mViewSkeletonTitle = null;
    target.tvCoinNum = null;
    target.rlNewUserWelfare = null;
    target.tvCountDown = null;
    target.ivCardCollect = null;
    target.tvPrizeCountDown = null;
    target.svgaGoDraw = null;
    target.tvDrawFragment = null;
    target.svgaPuzzlePiece = null;
    target.clIndexOrder = null;
    target.tvOrderInfo = null;
    target.mTvDrawCard = null;
    target.ivGoodComment = null;

    // Removing the listeners matters because each anonymous listener captures the fragment. A view
    // that outlives the binding would otherwise keep the fragment reachable and still forward
    // clicks to it after unbind.
    boundTvMarquee.setOnClickListener(null);
    boundTvMarquee = null;
    boundFlSearch.setOnClickListener(null);
    boundFlSearch = null;
    boundIvClockIn.setOnClickListener(null);
    boundIvClockIn = null;
    boundTvCoinNum.setOnClickListener(null);
    boundTvCoinNum = null;
    boundIvOneLine.setOnClickListener(null);
    boundIvOneLine = null;
    boundTvDrawCard.setOnClickListener(null);
    boundTvDrawCard = null;
    boundIvGoodComment.setOnClickListener(null);
    boundIvGoodComment = null;
    boundTvReload.setOnClickListener(null);
    boundTvReload = null;
    boundIvCardCollect.setOnClickListener(null);
    boundIvCardCollect = null;
  }
}
