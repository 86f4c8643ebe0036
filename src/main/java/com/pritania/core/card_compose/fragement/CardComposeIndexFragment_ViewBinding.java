/*
 * Binds CardComposeIndexFragment's views and taps. The constructor finds each annotated view in
 * the source layout, stores it on the target, and gives the six clickable ids a
 * DebouncingOnClickListener that forwards to target.onclick. The view7f fields keep those
 * clickable views so unbind can detach their listeners. unbind nulls every bound field and
 * listener, and a second call throws IllegalStateException.
 */
package com.pritania.core.card_compose.fragement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.R;

/**
 * The target is held only until unbind; a null target marks the bindings as cleared.
 */
public class CardComposeIndexFragment_ViewBinding implements Unbinder {
  private CardComposeIndexFragment target;

  private View view7f090dfe;

  private View view7f0904ae;

  private View view7f0904f1;

  private View view7f090485;

  private View view7f090624;

  private View view7f0904b0;

  @UiThread
  public CardComposeIndexFragment_ViewBinding(final CardComposeIndexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, with the field and method named
    // in the message; castView then checks the view type.
    view = Utils.findRequiredView(source, R.id.tv_main_coin_num, "field 'mTvScore' and method 'onclick'");
    target.mTvScore = Utils.castView(view, R.id.tv_main_coin_num, "field 'mTvScore'", TextView.class);
    view7f090dfe = view;
    // Each clickable view gets its own listener, and all of them call the one onclick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_compose, "field 'ivCardCompose' and method 'onclick'");
    target.ivCardCompose = Utils.castView(view, R.id.iv_card_compose, "field 'ivCardCompose'", ImageView.class);
    view7f0904ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ten_gift, "field 'ivTenGift' and method 'onclick'");
    target.ivTenGift = Utils.castView(view, R.id.iv_ten_gift, "field 'ivTenGift'", SVGAImageView.class);
    view7f090624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad_open_on_ad, "field 'ivAdOpenOnAd' and method 'onclick'");
    target.ivAdOpenOnAd = Utils.castView(view, R.id.iv_ad_open_on_ad, "field 'ivAdOpenOnAd'", ImageView.class);
    view7f090485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The nine pool cells have no click handler, so they are only looked up with a type check and
    // are not kept for unbinding.
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item_1, "field 'ivItem1'", ImageView.class);
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item_2, "field 'ivItem2'", ImageView.class);
    target.ivItem3 = Utils.findRequiredViewAsType(source, R.id.iv_item_3, "field 'ivItem3'", ImageView.class);
    target.ivItem4 = Utils.findRequiredViewAsType(source, R.id.iv_item_4, "field 'ivItem4'", ImageView.class);
    target.ivItem5 = Utils.findRequiredViewAsType(source, R.id.iv_item_5, "field 'ivItem5'", ImageView.class);
    target.ivItem6 = Utils.findRequiredViewAsType(source, R.id.iv_item_6, "field 'ivItem6'", ImageView.class);
    target.ivItem7 = Utils.findRequiredViewAsType(source, R.id.iv_item_7, "field 'ivItem7'", ImageView.class);
    target.ivItem8 = Utils.findRequiredViewAsType(source, R.id.iv_item_8, "field 'ivItem8'", ImageView.class);
    target.ivItem9 = Utils.findRequiredViewAsType(source, R.id.iv_item_9, "field 'ivItem9'", ImageView.class);
    // iv_coin_open and the rule icon have no field on the fragment; the view is kept here only so
    // its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.iv_coin_open, "method 'onclick'");
    view7f0904f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_compose_rule, "method 'onclick'");
    view7f0904b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardComposeIndexFragment target = this.target;
    // Fails on a repeated call, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so any code that uses them after unbind
    // sees null.
    target.mTvScore = null;
    target.ivCardCompose = null;
    target.ivTenGift = null;
    target.ivAdOpenOnAd = null;
    target.ivItem1 = null;
    target.ivItem2 = null;
    target.ivItem3 = null;
    target.ivItem4 = null;
    target.ivItem5 = null;
    target.ivItem6 = null;
    target.ivItem7 = null;
    target.ivItem8 = null;
    target.ivItem9 = null;

    // Removing the listeners drops the views' path back to the fragment through the click
    // callbacks.
    view7f090dfe.setOnClickListener(null);
    view7f090dfe = null;
    view7f0904ae.setOnClickListener(null);
    view7f0904ae = null;
    view7f090624.setOnClickListener(null);
    view7f090624 = null;
    view7f090485.setOnClickListener(null);
    view7f090485 = null;
    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
    view7f0904b0.setOnClickListener(null);
    view7f0904b0 = null;
  }
}
