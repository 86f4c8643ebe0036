/*
 * Connects UserLevelActivity's annotated fields and onclick handler to the views of its layout.
 * The constructor looks up each view by id, fails on a missing or wrongly typed view, and stores
 * it in the activity's field. Every view named in the activity's click list gets a debouncing
 * listener that forwards to onclick, and the view is kept here. unbind later reverses both steps,
 * and the instance can be unbound only once.
 */
package com.pritania.core.level;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class UserLevelActivity_ViewBinding implements Unbinder {
  private UserLevelActivity target;

  /**
   * Views holding click listeners, kept only so unbind can detach them. The step rows other than
   * llLeve2Step2 are click targets only, so this class is their sole reference.
   */
  private View ivLevel1Click;
  private View ivLevel2Click;
  private View ivLevel3Click;
  private View tvConfirmClick;
  private View llLeve2Step2Click;
  private View llLeve1Step1Click;
  private View llLeve1Step2Click;
  private View llLeve2Step1Click;
  private View llLeve3Step1Click;

  public UserLevelActivity_ViewBinding(UserLevelActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  public UserLevelActivity_ViewBinding(final UserLevelActivity target, View source) {
    this.target = target;

    View view;
    // For views that are both fields and click targets, the view is found once, cast to the
    // field's type, stored, and then given its listener. The description string appears in the
    // error if the id is missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.iv_leve1, "field 'ivLevel1' and method 'onclick'");
    target.ivLevel1 = Utils.castView(view, R.id.iv_leve1, "field 'ivLevel1'", ImageView.class);
    ivLevel1Click = view;
    // Debounced listeners filter rapid taps before onclick runs its own per-id check. The
    // anonymous class captures target, so the listener keeps the activity reachable until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Wired like the other icons even though onclick takes no action for this id.
    view = Utils.findRequiredView(source, R.id.iv_leve2, "field 'ivLevel2' and method 'onclick'");
    target.ivLevel2 = Utils.castView(view, R.id.iv_leve2, "field 'ivLevel2'", ImageView.class);
    ivLevel2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_leve3, "field 'ivLevel3' and method 'onclick'");
    target.ivLevel3 = Utils.castView(view, R.id.iv_leve3, "field 'ivLevel3'", ImageView.class);
    ivLevel3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views bound only as fields, with no listener attached; a missing id here also fails binding.
    target.ivLevelSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_level_select1, "field 'ivLevelSelect1'", ImageView.class);
    target.ivLevelSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_level_select2, "field 'ivLevelSelect2'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_usage, "field 'tvStatus'", TextView.class);
    target.tvLevelStep = Utils.findRequiredViewAsType(source, R.id.tv_level_step, "field 'tvLevelStep'", TextView.class);
    target.llLevel1 = Utils.findRequiredViewAsType(source, R.id.ll_leve1, "field 'llLevel1'", LinearLayout.class);
    target.llLevel2 = Utils.findRequiredViewAsType(source, R.id.ll_leve2, "field 'llLevel2'", LinearLayout.class);
    target.llLevel3 = Utils.findRequiredViewAsType(source, R.id.ll_leve3, "field 'llLevel3'", LinearLayout.class);
    target.ivLevelTip = Utils.findRequiredViewAsType(source, R.id.iv_level_tip, "field 'ivLevelTip'", ImageView.class);
    target.tvVideoProcessLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_video_progress_level1, "field 'tvVideoProcessLevel1'", TextView.class);
    target.videoProcessLevel1 = Utils.findRequiredViewAsType(source, R.id.video_progress_level1, "field 'videoProcessLevel1'", ProgressBar.class);
    target.tvVideoProcessLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_video_progress_level2, "field 'tvVideoProcessLevel2'", TextView.class);
    target.videoProcessLevel2 = Utils.findRequiredViewAsType(source, R.id.video_progress_level2, "field 'videoProcessLevel2'", ProgressBar.class);
    target.tvVideoProcessLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_video_progress_level3, "field 'tvVideoProcessLevel3'", TextView.class);
    target.videoProcessLevel3 = Utils.findRequiredViewAsType(source, R.id.video_progress_level3, "field 'videoProcessLevel3'", ProgressBar.class);
    // The confirm button is stored and wired in the same way. Its listener is what routes to
    // onConfirmListener or to the view model.
    view = Utils.findRequiredView(source, R.id.tv_level_confirm, "field 'tvConfirm' and method 'onclick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_level_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvOpenProcessLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_open_process_level2, "field 'tvOpenProcessLevel2'", TextView.class);
    target.OpenProcessLevel2 = Utils.findRequiredViewAsType(source, R.id.open_process_level2, "field 'OpenProcessLevel2'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_leve2_step2, "field 'llLeve2Step2' and method 'onclick'");
    target.llLeve2Step2 = Utils.castView(view, R.id.ll_leve2_step2, "field 'llLeve2Step2'", LinearLayout.class);
    llLeve2Step2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These rows are click targets with no activity field, so only the listener and the saved view
    // are set.
    view = Utils.findRequiredView(source, R.id.ll_leve1_step1, "method 'onclick'");
    llLeve1Step1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leve1_step2, "method 'onclick'");
    llLeve1Step2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leve2_step1, "method 'onclick'");
    llLeve2Step1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leve3_step1, "method 'onclick'");
    llLeve3Step1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserLevelActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, which exposes double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the nulling makes any later call hit the check above.
    this.target = null;

    // Nulling every bound field stops the activity from referring to its views after teardown.
    target.ivLevel1 = null;
    target.ivLevel2 = null;
    target.ivLevel3 = null;
    target.ivLevelSelect1 = null;
    target.ivLevelSelect2 = null;
    target.tvStatus = null;
    target.tvLevelStep = null;
    target.llLevel1 = null;
    target.llLevel2 = null;
    target.llLevel3 = null;
    target.ivLevelTip = null;
    target.tvVideoProcessLevel1 = null;
    target.videoProcessLevel1 = null;
    target.tvVideoProcessLevel2 = null;
    target.videoProcessLevel2 = null;
    target.tvVideoProcessLevel3 = null;
    target.videoProcessLevel3 = null;
    target.tvConfirm = null;
    target.tvOpenProcessLevel2 = null;
    target.OpenProcessLevel2 = null;
    target.llLeve2Step2 = null;

    // Removing each listener drops the captured activity reference from the views. Each saved view
    // is cleared after its listener is detached.
    ivLevel1Click.setOnClickListener(null);
    ivLevel1Click = null;
    ivLevel2Click.setOnClickListener(null);
    ivLevel2Click = null;
    ivLevel3Click.setOnClickListener(null);
    ivLevel3Click = null;
    tvConfirmClick.setOnClickListener(null);
    tvConfirmClick = null;
    llLeve2Step2Click.setOnClickListener(null);
    llLeve2Step2Click = null;
    llLeve1Step1Click.setOnClickListener(null);
    llLeve1Step1Click = null;
    llLeve1Step2Click.setOnClickListener(null);
    llLeve1Step2Click = null;
    llLeve2Step1Click.setOnClickListener(null);
    llLeve2Step1Click = null;
    llLeve3Step1Click.setOnClickListener(null);
    llLeve3Step1Click = null;
  }
}
