/*
 * Fills RedPaperFragment's refresh layout, recycler view and input field from the root view. It
 * forwards clicks on two other views to the fragment's onclick through debouncing listeners. Those
 * two views are stored only here so unbind can detach them. A second unbind throws because target
 * is already null.
 */
package com.pritania.core.red_chat.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.R;

public class RedPaperFragment_ViewBinding implements Unbinder {
  private RedPaperFragment target;

  private View tvCustomerReplySendClickView;

  private View tvRedPaperSendMsgClickView;

  public RedPaperFragment_ViewBinding(final RedPaperFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_red_paper, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_red_paper, "field 'recyclerView'", RecyclerView.class);
    target.mEtSend = Utils.findRequiredViewAsType(source, R.id.et_red_paper_send, "field 'mEtSend'", EditText.class);
    View view;
    // This view has no fragment field; it is looked up only to attach the click handler, as the
    // method-only description shows.
    view = Utils.findRequiredView(source, R.id.tv_customer_reply_send, "method 'onclick'");
    tvCustomerReplySendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_paper_send_msg, "method 'onclick'");
    tvRedPaperSendMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPaperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.mEtSend = null;

    // Removing the listeners stops these views from calling a fragment whose bindings have been
    // cleared.
    tvCustomerReplySendClickView.setOnClickListener(null);
    tvCustomerReplySendClickView = null;
    tvRedPaperSendMsgClickView.setOnClickListener(null);
    tvRedPaperSendMsgClickView = null;
  }
}
