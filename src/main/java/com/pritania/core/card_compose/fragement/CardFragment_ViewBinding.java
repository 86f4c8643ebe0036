/*
 * Connects the card screen's fields to views in its inflated layout by id: the pager, tabs, search
 * text, 404 view, both skeleton hosts, the pager container and the marquee. It also sends
 * reload-button clicks to the fragment's onclick. unbind clears each field and the click listener
 * again, so the fragment holds no view references after its views are gone.
 */
package com.pritania.core.card_compose.fragement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pritania.R;

public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  private View viewTvReload;

  /**
   * Each required lookup throws with the quoted field name when the layout lacks that id, so
   * layout mistakes surface at binding time.
   */
  public CardFragment_ViewBinding(final CardFragment target, View source) {
    this.target = target;

    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.mLl404 = Utils.findRequiredViewAsType(source, R.id.ll_404, "field 'mLl404'", LinearLayout.class);
    target.mViewSkeleton = Utils.findRequiredView(source, R.id.v_skeleton, "field 'mViewSkeleton'");
    target.mViewSkeleton2 = Utils.findRequiredView(source, R.id.v_skeleton2, "field 'mViewSkeleton2'");
    target.flViewPage = Utils.findRequiredViewAsType(source, R.id.fl_view_page, "field 'flViewPage'", FrameLayout.class);
    target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", TextView.class);

    // The reload view has no field of its own; it is kept here only so unbind can remove its click
    // listener.
    viewTvReload = Utils.findRequiredView(source, R.id.tv_reload, "method 'onclick'");
    viewTvReload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardFragment target = this.target;
    // unbind is single-use; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.tabLayout = null;
    target.tvSearch = null;
    target.mLl404 = null;
    target.mViewSkeleton = null;
    target.mViewSkeleton2 = null;
    target.flViewPage = null;
    target.tvMarquee = null;

    viewTvReload.setOnClickListener(null);
    viewTvReload = null;
  }
}
