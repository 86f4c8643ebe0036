/*
 * Wires the two views of CardComposeCardChoiceFragment from its inflated layout, and clears them
 * again on unbind. The constructor assigns the grid and the refresh layout by id. unbind may run
 * only once per binding.
 */
package com.pritania.core.card_compose.fragement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.R;

public class CardComposeCardChoiceFragment_ViewBinding implements Unbinder {
  private CardComposeCardChoiceFragment target;

  @UiThread
  public CardComposeCardChoiceFragment_ViewBinding(CardComposeCardChoiceFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so layout changes must keep these ids and classes.
    target.mRvSkin = Utils.findRequiredViewAsType(source, R.id.rv_choice_skin, "field 'mRvSkin'", RecyclerView.class);
    target.mRefreshLayout =Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardComposeCardChoiceFragment target = this.target;
    // A second unbind has no target left and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSkin = null;
    target.mRefreshLayout=null;
  }
}
