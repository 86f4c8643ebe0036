/*
 * Looks up the fragment's refresh layout and card list by id when constructed and stores them on
 * the target, failing if either view is missing. unbind clears both fields and drops the target,
 * so a second unbind throws IllegalStateException.
 */
package com.pritania.core.red_chat.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.R;

public class RedChatCardChoiceFragment_ViewBinding implements Unbinder {
  private RedChatCardChoiceFragment target;

  public RedChatCardChoiceFragment_ViewBinding(RedChatCardChoiceFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvSkin = Utils.findRequiredViewAsType(source, R.id.rv_choice_skin, "field 'mRvSkin'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedChatCardChoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvSkin = null;
  }
}
