/*
 * Connects SearchActivity's annotated fields to views in its layout and sends clicks on the search
 * button and the history delete icon to SearchActivity.onclick. The one-argument constructor uses
 * the window's decor view as the root. Each lookup is a required one that fails if the id or type
 * does not match. unbind nulls every field and detaches both click listeners; a second call throws
 * IllegalStateException.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.MyFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SearchActivity target;

  /**
   * The search button view, kept so unbind can remove its listener.
   */
  private View view2131300030;

  /**
   * The history delete icon, kept for the same reason.
   */
  private View view2131297783;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    target.hotFlowLayout = Utils.findRequiredViewAsType(source, R.id.hot_flow_layout, "field 'hotFlowLayout'", MyFlowLayout.class);
    target.searchBeforeLayout = Utils.findRequiredView(source, R.id.sv_search_before_layout, "field 'searchBeforeLayout'");
    target.historyLayout = Utils.findRequiredView(source, R.id.cl_history_layout, "field 'historyLayout'");
    target.historyFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_history_flow_layout, "field 'historyFlowLayout'", MyFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onclick'");
    view2131300030 = view;
    // The debouncing listener filters repeated clicks before calling onclick, which also runs its
    // own FastClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_history_delete, "method 'onclick'");
    view2131297783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.mFlAd = null;
    target.hotFlowLayout = null;
    target.searchBeforeLayout = null;
    target.historyLayout = null;
    target.historyFlowLayout = null;

    view2131300030.setOnClickListener(null);
    view2131300030 = null;
    view2131297783.setOnClickListener(null);
    view2131297783 = null;
  }
}
