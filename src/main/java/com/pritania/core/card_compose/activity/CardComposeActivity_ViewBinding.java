/*
 * Assigns the three bound fields of CardComposeActivity from its view tree, and unbind sets them
 * back to null.
 */
package com.pritania.core.card_compose.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class CardComposeActivity_ViewBinding implements Unbinder {
  private CardComposeActivity target;

  /**
   * Uses the window's decor view as the root, so the ids are looked up across the whole activity
   * content.
   */
  public CardComposeActivity_ViewBinding(CardComposeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardComposeActivity_ViewBinding(CardComposeActivity target, View source) {
    this.target = target;

    target.mRvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'mRvTab'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", TextView.class);
  }

  @Override
  public void unbind() {
    CardComposeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTab = null;
    target.mViewPager = null;
    target.tvMarquee = null;
  }
}
