/*
 * Connects the fragment's view fields and its onclick handler to views found under the given root
 * view. Each required view is looked up by id and cast to its field's type, and each of the six
 * clickable ids gets a debouncing listener that forwards to onclick. The clickable views are kept
 * in fields so that unbind can detach their listeners later. unbind clears the fragment's view
 * fields and the listeners, and it may run only once.
 */
package com.pritania.core.card_compose.fragement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.R;

public class CardCompositionFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CardCompositionFragment target;

  /**
   * The same views the fragment uses, held here only so unbind can remove their listeners.
   */
  private View tvAllClick;
  private View tvCardQuality4Click;
  private View tvCardQuality3Click;
  private View tvCardQuality1Click;
  private View tvReloadClick;
  private View llCardHaveClick;

  /**
   * findRequiredView fails with the given description when an id is missing from the layout, so
   * every id listed here must exist under source.
   */
  public CardCompositionFragment_ViewBinding(final CardCompositionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onclick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllClick = view;
    // Forwards the clicked view to onclick, which chooses its action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_quality4, "field 'tvCardQuality4' and method 'onclick'");
    target.tvCardQuality4 = Utils.castView(view, R.id.tv_card_quality4, "field 'tvCardQuality4'", TextView.class);
    tvCardQuality4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_quality3, "field 'tvCardQuality3' and method 'onclick'");
    target.tvCardQuality3 = Utils.castView(view, R.id.tv_card_quality3, "field 'tvCardQuality3'", TextView.class);
    tvCardQuality3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_quality1, "field 'tvCardQuality1' and method 'onclick'");
    target.tvCardQuality1 = Utils.castView(view, R.id.tv_card_quality1, "field 'tvCardQuality1'", TextView.class);
    tvCardQuality1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These views have no click handler, so they are only assigned to fields. mViewSkeleton is
    // kept as a plain View and needs no cast.
    target.ivCardHave = Utils.findRequiredViewAsType(source, R.id.iv_card_have, "field 'ivCardHave'", ImageView.class);
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_welfare, "field 'rvCar'", RecyclerView.class);
    target.mViewSkeleton = Utils.findRequiredView(source, R.id.v_skeleton, "field 'mViewSkeleton'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLl404 = Utils.findRequiredViewAsType(source, R.id.ll_404, "field 'mLl404'", LinearLayout.class);
    // tv_reload and ll_card_have have no field in the fragment; they are bound only for their
    // click listeners.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onclick'");
    tvReloadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_have, "method 'onclick'");
    llCardHaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Must run after the fragment's views are gone, because it nulls the fields that its handlers
   * read.
   */
  @Override
  public void unbind() {
    CardCompositionFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvCardQuality4 = null;
    target.tvCardQuality3 = null;
    target.tvCardQuality1 = null;
    target.ivCardHave = null;
    target.rvCar = null;
    target.mViewSkeleton = null;
    target.mRefreshLayout = null;
    target.mLl404 = null;

    // Removes each listener so the detached views no longer hold a reference to the fragment.
    tvAllClick.setOnClickListener(null);
    tvAllClick = null;
    tvCardQuality4Click.setOnClickListener(null);
    tvCardQuality4Click = null;
    tvCardQuality3Click.setOnClickListener(null);
    tvCardQuality3Click = null;
    tvCardQuality1Click.setOnClickListener(null);
    tvCardQuality1Click = null;
    tvReloadClick.setOnClickListener(null);
    tvReloadClick = null;
    llCardHaveClick.setOnClickListener(null);
    llCardHaveClick = null;
  }
}
