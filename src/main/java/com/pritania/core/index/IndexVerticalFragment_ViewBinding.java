/*
 * Binds the vertical index fragment's layout views to its fields and wires its clickable views,
 * following ButterKnife's Unbinder contract. The constructor resolves each id in the inflated
 * root, assigns the fragment field and, for clickable views, attaches a debounced listener that
 * calls the fragment's one onclick method. Views that have a listener are also remembered here, so
 * unbind can clear both the fragment's references and those listeners. The layout uses a
 * RecyclerView for tabs and adds marquee, zero-bidding and prize-countdown views beyond what the
 * tabbed index binding handles.
 */
package com.pritania.core.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.R;

public class IndexVerticalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to reject a second unbind with
   * IllegalStateException.
   */
  private IndexVerticalFragment target;

  /**
   * One bound* field per view with a click listener. Only boundTvReload covers a view the fragment
   * has no field for, so it is the sole handle unbind has on that view.
   */
  private View boundTvMarquee;

  private View boundFlSearch;

  private View boundIvClockIn;

  private View boundTvCoinNum;

  private View boundZeroBidding;

  private View boundIvCardCollect;

  private View boundTvPrizeCountDown;

  private View boundTvDrawCard;

  private View boundIvGoodComment;

  private View boundTvReload;

  /**
   * All lookups are required. If the layout lacks any of these ids, the constructor throws with
   * the quoted description. If a view's class does not match the cast type, castView throws as
   * well. Either failure leaves the fragment partly bound.
   */
  public IndexVerticalFragment_ViewBinding(final IndexVerticalFragment target, View source) {
    this.target = target;

    // The tabs here come from a RecyclerView rather than a TabLayout, so the fragment has to
    // supply the adapter and keep tab selection in step with mViewPager itself.
    target.mRvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'mRvTab'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_marquee, "field 'mTvMarquee' and method 'onclick'");
    target.mTvMarquee = Utils.castView(view, R.id.tv_marquee, "field 'mTvMarquee'", TextView.class);
    boundTvMarquee = view;
    // Each debounced listener ignores a click that arrives while a previous bound click is still
    // in progress, then hands the view to target.onclick. Because all ten clickable views share
    // that one method, it must branch on the view it receives.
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
    // The zero_bidding view becomes the ivZeroBidding field and is also clickable. Its bound field
    // name follows the id, not the fragment field.
    view = Utils.findRequiredView(source, R.id.zero_bidding, "field 'ivZeroBidding' and method 'onclick'");
    target.ivZeroBidding = Utils.castView(view, R.id.zero_bidding, "field 'ivZeroBidding'", ImageView.class);
    boundZeroBidding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Unlike the tabbed index binding, iv_card_collect is assigned to the ivCardCollect field here
    // as well as being made clickable.
    view = Utils.findRequiredView(source, R.id.iv_card_collect, "field 'ivCardCollect' and method 'onclick'");
    target.ivCardCollect = Utils.castView(view, R.id.iv_card_collect, "field 'ivCardCollect'", ImageView.class);
    boundIvCardCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.svgaGoDraw = Utils.findRequiredViewAsType(source, R.id.svga_go_draw, "field 'svgaGoDraw'", SVGAImageView.class);
    // The prize countdown text is both a field and a click target here, so unbind has to clear its
    // field and its listener.
    view = Utils.findRequiredView(source, R.id.tv_prize_count_down, "field 'tvPrizeCountDown' and method 'onclick'");
    target.tvPrizeCountDown = Utils.castView(view, R.id.tv_prize_count_down, "field 'tvPrizeCountDown'", TextView.class);
    boundTvPrizeCountDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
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
    // The marquee container is bound as a plain field without a listener; only the marquee text
    // inside it is clickable.
    target.mFlMarquee = Utils.findRequiredViewAsType(source, R.id.fl_marquee, "field 'mFlMarquee'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_good_comment, "field 'ivGoodComment' and method 'onclick'");
    target.ivGoodComment = Utils.castView(view, R.id.iv_good_comment, "field 'ivGoodComment'", ImageView.class);
    boundIvGoodComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The reload view is bound for its click only, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onclick'");
    boundTvReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Capturing target locally and clearing this.target before anything else makes any later
    // unbind fail fast with IllegalStateException.
    IndexVerticalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null. Code in the fragment that runs
    // after unbind, such as a pending callback, must check for null before using them.
    target.mRvTab = null;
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
    target.ivZeroBidding = null;
    target.ivCardCollect = null;
    target.svgaGoDraw = null;
    target.tvPrizeCountDown = null;
    target.tvDrawFragment = null;
    target.svgaPuzzlePiece = null;
    target.clIndexOrder = null;
    target.tvOrderInfo = null;
    target.mTvDrawCard = null;
    target.mFlMarquee = null;
    target.ivGoodComment = null;

    // Each listener holds the fragment through its captured target, so detaching all ten stops
    // views that outlive the binding from keeping the fragment alive or invoking onclick after
    // unbind.
    boundTvMarquee.setOnClickListener(null);
    boundTvMarquee = null;
    boundFlSearch.setOnClickListener(null);
    boundFlSearch = null;
    boundIvClockIn.setOnClickListener(null);
    boundIvClockIn = null;
    boundTvCoinNum.setOnClickListener(null);
    boundTvCoinNum = null;
    boundZeroBidding.setOnClickListener(null);
    boundZeroBidding = null;
    boundIvCardCollect.setOnClickListener(null);
    boundIvCardCollect = null;
    boundTvPrizeCountDown.setOnClickListener(null);
    boundTvPrizeCountDown = null;
    boundTvDrawCard.setOnClickListener(null);
    boundTvDrawCard = null;
    boundIvGoodComment.setOnClickListener(null);
    boundIvGoodComment = null;
    boundTvReload.setOnClickListener(null);
    boundTvReload = null;
  }
}
