/*
 * Binds a ClockInFragment's fields to views in its inflated layout and sends clicks on four views
 * to the fragment's onViewClicked. The constructor looks up each view by resource id in source and
 * assigns it to a fragment field. It fails at once if a view is missing or has the wrong type. It
 * also keeps the four clickable views so that unbind can detach their listeners later. unbind must
 * run once, after the layout is no longer used: it nulls every bound field and listener, and it
 * throws if called a second time.
 */
package com.pritania.core.clock_in;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.CustomRecyclerView;
import com.pritania.widget.MyMarqueeView;

public class ClockInFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null on unbind, which is how a repeated unbind is
   * detected.
   */
  private ClockInFragment target;

  /**
   * Held only so unbind can clear this view's click listener; the same is true of the three view
   * fields below.
   */
  private View tvMainCoinNumView;

  private View rlWatchVideoView;

  private View tvRestartView;

  private View ivGetItNowView;

  /**
   * source is the root of the fragment's inflated layout. Each required lookup throws
   * IllegalStateException, with the quoted description, if the id is absent. A layout edit that
   * removes an id therefore fails here, not later as a null field inside the fragment.
   */
  public ClockInFragment_ViewBinding(final ClockInFragment target, View source) {
    this.target = target;

    // Scratch reference, reused for each clickable view in turn.
    View view;
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", MyMarqueeView.class);
    target.mLlClockInList = Utils.findRequiredViewAsType(source, R.id.ll_clock_in_list, "field 'mLlClockInList'", ConstraintLayout.class);
    target.nsvView = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsvView'", NestedScrollView.class);
    target.mLlClockInIng = Utils.findRequiredViewAsType(source, R.id.ll_clock_in_ing, "field 'mLlClockInIng'", LinearLayout.class);
    target.mTvSkinName = Utils.findRequiredViewAsType(source, R.id.tv_skin_name, "field 'mTvSkinName'", TextView.class);
    target.mIvCurrentSkin = Utils.findRequiredViewAsType(source, R.id.iv_current_skin, "field 'mIvCurrentSkin'", ImageView.class);
    target.mTvTimeInfo = Utils.findRequiredViewAsType(source, R.id.tv_time_info, "field 'mTvTimeInfo'", TextView.class);
    target.mTvClockInDays = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_days, "field 'mTvClockInDays'", TextView.class);
    target.mIvProgress1 = Utils.findRequiredViewAsType(source, R.id.iv_progress_1, "field 'mIvProgress1'", ImageView.class);
    target.mIvProgress2 = Utils.findRequiredViewAsType(source, R.id.iv_progress_2, "field 'mIvProgress2'", ImageView.class);
    target.mIvProgress3 = Utils.findRequiredViewAsType(source, R.id.iv_progress_3, "field 'mIvProgress3'", ImageView.class);
    target.mIvProgress4 = Utils.findRequiredViewAsType(source, R.id.iv_progress_4, "field 'mIvProgress4'", ImageView.class);
    target.mIvProgress5 = Utils.findRequiredViewAsType(source, R.id.iv_progress_5, "field 'mIvProgress5'", ImageView.class);
    target.mIvProgress6 = Utils.findRequiredViewAsType(source, R.id.iv_progress_6, "field 'mIvProgress6'", ImageView.class);
    target.mIvProgress7 = Utils.findRequiredViewAsType(source, R.id.iv_progress_7, "field 'mIvProgress7'", ImageView.class);
    target.mIvProgress8 = Utils.findRequiredViewAsType(source, R.id.iv_progress_8, "field 'mIvProgress8'", ImageView.class);
    target.mIvProgress9 = Utils.findRequiredViewAsType(source, R.id.iv_progress_9, "field 'mIvProgress9'", ImageView.class);
    target.mIvProgress10 = Utils.findRequiredViewAsType(source, R.id.iv_progress_10, "field 'mIvProgress10'", ImageView.class);
    target.mIvProgress11 = Utils.findRequiredViewAsType(source, R.id.iv_progress_11, "field 'mIvProgress11'", ImageView.class);
    target.mIvProgress12 = Utils.findRequiredViewAsType(source, R.id.iv_progress_12, "field 'mIvProgress12'", ImageView.class);
    target.mLlClockIn = Utils.findRequiredViewAsType(source, R.id.ll_clock_in, "field 'mLlClockIn'", LinearLayout.class);
    target.mTvWatchVideo = Utils.findRequiredViewAsType(source, R.id.tv_watch_video, "field 'mTvWatchVideo'", TextView.class);
    target.mTvGetItNow = Utils.findRequiredViewAsType(source, R.id.tv_get_it_now, "field 'mTvGetItNow'", TextView.class);
    // This view is both a field and a click target, so it is found untyped first and then cast;
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_main_coin_num, "field 'mTvScore' and method 'onViewClicked'");
    target.mTvScore = Utils.castView(view, R.id.tv_main_coin_num, "field 'mTvScore'", TextView.class);
    tvMainCoinNumView = view;
    // The debouncing listener ignores rapid repeated taps. All four listeners call the same
    // onViewClicked, so the fragment must tell the views apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.crvProduct = Utils.findRequiredViewAsType(source, R.id.crv_product, "field 'crvProduct'", CustomRecyclerView.class);
    // A click-only view: no fragment field is assigned, only the local reference that unbind
    // needs.
    view = Utils.findRequiredView(source, R.id.rl_watch_video, "method 'onViewClicked'");
    rlWatchVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restart, "method 'onViewClicked'");
    tvRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_it_now, "method 'onViewClicked'");
    ivGetItNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields are nulled, so a second call reaches the null check
    // and throws instead of touching a fragment that was already released.
    ClockInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop the destroyed layout. Fragment code that reads
    // these fields after unbind gets null.
    target.mMarqueeView = null;
    target.mLlClockInList = null;
    target.nsvView = null;
    target.mLlClockInIng = null;
    target.mTvSkinName = null;
    target.mIvCurrentSkin = null;
    target.mTvTimeInfo = null;
    target.mTvClockInDays = null;
    target.mIvProgress1 = null;
    target.mIvProgress2 = null;
    target.mIvProgress3 = null;
    target.mIvProgress4 = null;
    target.mIvProgress5 = null;
    target.mIvProgress6 = null;
    target.mIvProgress7 = null;
    target.mIvProgress8 = null;
    target.mIvProgress9 = null;
    target.mIvProgress10 = null;
    target.mIvProgress11 = null;
    target.mIvProgress12 = null;
    target.mLlClockIn = null;
    target.mTvWatchVideo = null;
    target.mTvGetItNow = null;
    target.mTvScore = null;
    target.crvProduct = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    tvMainCoinNumView.setOnClickListener(null);
    tvMainCoinNumView = null;
    rlWatchVideoView.setOnClickListener(null);
    rlWatchVideoView = null;
    tvRestartView.setOnClickListener(null);
    tvRestartView = null;
    ivGetItNowView.setOnClickListener(null);
    ivGetItNowView = null;
  }
}
