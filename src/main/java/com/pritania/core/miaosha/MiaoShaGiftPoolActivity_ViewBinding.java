/*
 * Binds the gift-pool activity's views by id into its fields and routes clicks on the confirm text
 * and the back button to the activity's OnClick. The one-argument constructor uses the window's
 * decor view as root. Each field binding throws if its view is missing or has another type, so the
 * layout must contain every one of these ids. unbind nulls each field and removes both listeners;
 * a second unbind throws IllegalStateException.
 */
package com.pritania.core.miaosha;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.AutoPollRecyclerView;
import com.pritania.widget.barrage.BarrageView;

public class MiaoShaGiftPoolActivity_ViewBinding implements Unbinder {
  private MiaoShaGiftPoolActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's own field is nulled.
   */
  private View viewTvGiftConfirm;

  /**
   * iv_back has no field on the activity; this is the only reference to it.
   */
  private View viewIvBack;

  public MiaoShaGiftPoolActivity_ViewBinding(MiaoShaGiftPoolActivity target) {
    // The decor view spans the whole window, so any id in the content view is found.
    this(target, target.getWindow().getDecorView());
  }

  public MiaoShaGiftPoolActivity_ViewBinding(final MiaoShaGiftPoolActivity target, View source) {
    this.target = target;

    View view;
    target.rvGiftPool = Utils.findRequiredViewAsType(source, R.id.rv_gift_pool, "field 'rvGiftPool'", AutoPollRecyclerView.class);
    target.ivGiftBg = Utils.findRequiredViewAsType(source, R.id.iv_gift_pool_bg, "field 'ivGiftBg'", ImageView.class);
    target.tvTakeNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_pool_take_num, "field 'tvTakeNum'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_pool_join_num, "field 'tvJoinNum'", TextView.class);
    target.tvDrawProbability = Utils.findRequiredViewAsType(source, R.id.tv_gift_pool_draw_probability, "field 'tvDrawProbability'", TextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_pool_price_new, "field 'tvNewPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_pool_price_old, "field 'tvOldPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_gift_pool_name, "field 'tvName'", TextView.class);
    // The raw view is needed for the listener and the cast one for the field; the description
    // names both so an error message says which failed.
    view = Utils.findRequiredView(source, R.id.tv_gift_confirm, "field 'tvGiftConfirm' and method 'OnClick'");
    target.tvGiftConfirm = Utils.castView(view, R.id.tv_gift_confirm, "field 'tvGiftConfirm'", TextView.class);
    viewTvGiftConfirm = view;
    // DebouncingOnClickListener drops a click while an earlier one of any of its instances is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrageView_gift_pool, "field 'barrageView'", BarrageView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    // Bound only for its click, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MiaoShaGiftPoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind fails fast.
    this.target = null;

    target.rvGiftPool = null;
    target.ivGiftBg = null;
    target.tvTakeNum = null;
    target.tvJoinNum = null;
    target.tvDrawProbability = null;
    target.tvNewPrice = null;
    target.tvOldPrice = null;
    target.tvName = null;
    target.tvGiftConfirm = null;
    target.barrageView = null;
    target.tvOpenTime = null;
    target.mFlAd = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewTvGiftConfirm.setOnClickListener(null);
    viewTvGiftConfirm = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
