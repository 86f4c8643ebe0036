/*
 * Binds the clock-in screen's views to fields of ClockInActivity and sends clicks on fourteen
 * views to the activity's single onViewClicked handler. The constructor looks up every id under
 * one root view and stores each result on the activity. It fails at once if a required id is
 * missing or has the wrong type. The fourteen clickable views are also kept in private fields, so
 * unbind can later detach their listeners. After construction, unbind may run once: it nulls the
 * activity's view fields and removes every listener, and a second call throws.
 */
package com.pritania.core.clock_in;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.MyMarqueeView;

/**
 * A non-null target means the bindings are live; unbind sets it to null and uses that to refuse a
 * second call.
 */
public class ClockInActivity_ViewBinding implements Unbinder {
  private ClockInActivity target;

  /**
   * Click-target views, held only so unbind can remove their listeners. The ten clock-in frames
   * are also cast into FrameLayout fields on the activity. The last four views are bound for
   * clicks only and have no activity field.
   */
  private View includeClockIn1View;

  private View includeClockIn2View;

  private View includeClockIn3View;

  private View includeClockIn4View;

  private View includeClockIn5View;

  private View includeClockIn6View;

  private View includeClockIn7View;

  private View includeClockIn8View;

  private View includeClockIn9View;

  private View includeClockIn10View;

  private View rlWatchVideoView;

  private View tvRestartView;

  private View ivBackView;

  private View ivGetItNowView;

  /**
   * Uses the window's decor view as the search root, so every id is searched across the whole
   * activity window. Call it after the content view is set, or the required lookups will fail.
   */
  public ClockInActivity_ViewBinding(ClockInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every id beneath source, so source must contain the full clock-in layout. Each lookup
   * throws on the first missing view, which leaves the earlier fields already assigned.
   */
  public ClockInActivity_ViewBinding(final ClockInActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and checks its class in one step. On failure its
    // message quotes the description string, here the field name.
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", MyMarqueeView.class);
    View view;
    // The description names both the field and the handler, so a missing-id error points to both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.include_clock_in_1, "field 'mFlClockIn1' and method 'onViewClicked'");
    // castView only checks the type of the view already found and does no second search. A layout
    // that turns this id into something other than a FrameLayout fails here.
    target.mFlClockIn1 = Utils.castView(view, R.id.include_clock_in_1, "field 'mFlClockIn1'", FrameLayout.class);
    includeClockIn1View = view;
    // Every listener passes the clicked view through, so onViewClicked can tell the sources apart
    // by id. The debouncing base class drops a rapid repeat click before doClick is reached. The
    // anonymous class captures the final target parameter, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_2, "field 'mFlClockIn2' and method 'onViewClicked'");
    target.mFlClockIn2 = Utils.castView(view, R.id.include_clock_in_2, "field 'mFlClockIn2'", FrameLayout.class);
    includeClockIn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_3, "field 'mFlClockIn3' and method 'onViewClicked'");
    target.mFlClockIn3 = Utils.castView(view, R.id.include_clock_in_3, "field 'mFlClockIn3'", FrameLayout.class);
    includeClockIn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_4, "field 'mFlClockIn4' and method 'onViewClicked'");
    target.mFlClockIn4 = Utils.castView(view, R.id.include_clock_in_4, "field 'mFlClockIn4'", FrameLayout.class);
    includeClockIn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_5, "field 'mFlClockIn5' and method 'onViewClicked'");
    target.mFlClockIn5 = Utils.castView(view, R.id.include_clock_in_5, "field 'mFlClockIn5'", FrameLayout.class);
    includeClockIn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_6, "field 'mFlClockIn6' and method 'onViewClicked'");
    target.mFlClockIn6 = Utils.castView(view, R.id.include_clock_in_6, "field 'mFlClockIn6'", FrameLayout.class);
    includeClockIn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_7, "field 'mFlClockIn7' and method 'onViewClicked'");
    target.mFlClockIn7 = Utils.castView(view, R.id.include_clock_in_7, "field 'mFlClockIn7'", FrameLayout.class);
    includeClockIn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_8, "field 'mFlClockIn8' and method 'onViewClicked'");
    target.mFlClockIn8 = Utils.castView(view, R.id.include_clock_in_8, "field 'mFlClockIn8'", FrameLayout.class);
    includeClockIn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_9, "field 'mFlClockIn9' and method 'onViewClicked'");
    target.mFlClockIn9 = Utils.castView(view, R.id.include_clock_in_9, "field 'mFlClockIn9'", FrameLayout.class);
    includeClockIn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_clock_in_10, "field 'mFlClockIn10' and method 'onViewClicked'");
    target.mFlClockIn10 = Utils.castView(view, R.id.include_clock_in_10, "field 'mFlClockIn10'", FrameLayout.class);
    includeClockIn10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on only display state and get no listener, so no private reference is
    // kept for them.
    target.mLlClockInList = Utils.findRequiredViewAsType(source, R.id.ll_clock_in_list, "field 'mLlClockInList'", LinearLayout.class);
    target.mLlClockInIng = Utils.findRequiredViewAsType(source, R.id.ll_clock_in_ing, "field 'mLlClockInIng'", LinearLayout.class);
    target.mTvSkinName = Utils.findRequiredViewAsType(source, R.id.tv_skin_name, "field 'mTvSkinName'", TextView.class);
    target.mIvCurrentSkin = Utils.findRequiredViewAsType(source, R.id.iv_current_skin, "field 'mIvCurrentSkin'", ImageView.class);
    target.mTvTimeInfo = Utils.findRequiredViewAsType(source, R.id.tv_time_info, "field 'mTvTimeInfo'", TextView.class);
    target.mTvClockInDays = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_days, "field 'mTvClockInDays'", TextView.class);
    // There are twelve progress images but only ten clock-in frames. The counts are independent,
    // and each image is bound on its own.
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
    // The description mentions only the method because this view sets no activity field.
    // rlWatchVideoView is the only reference kept, and unbind needs it to detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_watch_video, "method 'onViewClicked'");
    rlWatchVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the watch-video view: click only, with the view kept solely for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_restart, "method 'onViewClicked'");
    tvRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back control goes through the same shared handler, so onViewClicked must also handle
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click binding. Its listener forwards to the same onViewClicked as the other
    // thirteen.
    view = Utils.findRequiredView(source, R.id.iv_get_it_now, "method 'onViewClicked'");
    ivGetItNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up. It is meant to run once, when the activity's views
   * are torn down.
   */
  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the activity's view fields can
    // still be nulled below.
    ClockInActivity target = this.target;
    // A second unbind fails here with an IllegalStateException, because the field was nulled the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so even if a later step throws, another call still
    // reports that the bindings are cleared.
    this.target = null;

    // Nulling the activity's view fields drops its references into the old view hierarchy. Code
    // that reads these fields after unbind sees null.
    target.mMarqueeView = null;
    target.mFlClockIn1 = null;
    target.mFlClockIn2 = null;
    target.mFlClockIn3 = null;
    target.mFlClockIn4 = null;
    target.mFlClockIn5 = null;
    target.mFlClockIn6 = null;
    target.mFlClockIn7 = null;
    target.mFlClockIn8 = null;
    target.mFlClockIn9 = null;
    target.mFlClockIn10 = null;
    target.mLlClockInList = null;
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

    // Removing each listener breaks the link from the view to the anonymous listener, and so to
    // the captured activity. Nulling the private field then drops this binding's own reference.
    includeClockIn1View.setOnClickListener(null);
    includeClockIn1View = null;
    includeClockIn2View.setOnClickListener(null);
    includeClockIn2View = null;
    includeClockIn3View.setOnClickListener(null);
    includeClockIn3View = null;
    includeClockIn4View.setOnClickListener(null);
    includeClockIn4View = null;
    includeClockIn5View.setOnClickListener(null);
    includeClockIn5View = null;
    includeClockIn6View.setOnClickListener(null);
    includeClockIn6View = null;
    includeClockIn7View.setOnClickListener(null);
    includeClockIn7View = null;
    includeClockIn8View.setOnClickListener(null);
    includeClockIn8View = null;
    includeClockIn9View.setOnClickListener(null);
    includeClockIn9View = null;
    includeClockIn10View.setOnClickListener(null);
    includeClockIn10View = null;
    // The four click-only views are detached the same way as the frames. Each of the fourteen
    // views stored in the constructor gets exactly one removal here.
    rlWatchVideoView.setOnClickListener(null);
    rlWatchVideoView = null;
    tvRestartView.setOnClickListener(null);
    tvRestartView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivGetItNowView.setOnClickListener(null);
    ivGetItNowView = null;
  }
}
