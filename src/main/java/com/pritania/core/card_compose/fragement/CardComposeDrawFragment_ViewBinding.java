/*
 * Binds CardComposeDrawFragment's views by id and routes taps on the ten-gift icon to its onclick
 * method, which unbind later undoes. The constructor assigns the pager, the tabs, the rule text
 * and the gift icon. It keeps the gift view in its own field so unbind can remove the click
 * listener after the fragment's field is cleared. unbind works only once per binding.
 */
package com.pritania.core.card_compose.fragement;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.R;

public class CardComposeDrawFragment_ViewBinding implements Unbinder {
  private CardComposeDrawFragment target;

  private View ivTenGiftView;

  @UiThread
  public CardComposeDrawFragment_ViewBinding(final CardComposeDrawFragment target, View source) {
    this.target = target;

    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);

    // The gift view is looked up once and serves both as the bound field and as the click source.
    View view =Utils.findRequiredView(source, R.id.iv_ten_gift, "field 'ivTenGift' and method 'onclick'");

    target.ivTenGift = Utils.castView(view, R.id.iv_ten_gift, "field 'ivTenGift'", SVGAImageView.class);
    ivTenGiftView = view;
    // DebouncingOnClickListener drops a tap that follows another too closely. This adds to the
    // FastClickUtil check inside onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardComposeDrawFragment target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.tabLayout=null;
    target.tvRule=null;
    target.ivTenGift=null;

    // Removing the listener drops its reference to the fragment. That is why the view is kept
    // separately in ivTenGiftView.
    ivTenGiftView.setOnClickListener(null);
    ivTenGiftView = null;
  }
}
