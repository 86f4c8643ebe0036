/*
 * Fills RedChatSendFragment's view fields from the given root view, and any missing or mistyped
 * required view fails with the quoted field description. Four of the views also get debouncing
 * click listeners that forward to the fragment's onclick. They are kept in fields so unbind can
 * detach them. unbind clears every field and listener, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.pritania.core.red_chat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class RedChatSendFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null value marks the bindings as already
   * cleared.
   */
  private RedChatSendFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View ivBgSendCardClickView;

  private View tvSendCardBtnClickView;

  private View tvSendCoinBtnClickView;

  private View tvSendActiveBtnClickView;

  public RedChatSendFragment_ViewBinding(final RedChatSendFragment target, View source) {
    this.target = target;

    target.clSendCard = Utils.findRequiredViewAsType(source, R.id.cl_send_card, "field 'clSendCard'", ConstraintLayout.class);
    View view;
    // The view is fetched once and then cast, so one lookup serves both the field and the click
    // listener; the description text appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_bg_send_card, "field 'mIvSendCard' and method 'onclick'");
    target.mIvSendCard = Utils.castView(view, R.id.iv_bg_send_card, "field 'mIvSendCard'", ImageView.class);
    ivBgSendCardClickView = view;
    // Debouncing drops clicks that arrive before its shared enabled flag resets, which happens
    // ahead of FastClickUtil's own check in onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mTvSendCard = Utils.findRequiredViewAsType(source, R.id.tv_send_card, "field 'mTvSendCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_card_btn, "field 'mTvSendCardConfirm' and method 'onclick'");
    target.mTvSendCardConfirm = Utils.castView(view, R.id.tv_send_card_btn, "field 'mTvSendCardConfirm'", TextView.class);
    tvSendCardBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mIvChoiceAdd = Utils.findRequiredViewAsType(source, R.id.iv_red_paper_choice_add, "field 'mIvChoiceAdd'", ImageView.class);
    target.clSendCoin = Utils.findRequiredViewAsType(source, R.id.cl_send_coin, "field 'clSendCoin'", ConstraintLayout.class);
    target.mTvSendCoinShow = Utils.findRequiredViewAsType(source, R.id.tv_send_coin_show, "field 'mTvSendCoinShow'", TextView.class);
    target.mTvSendCoin = Utils.findRequiredViewAsType(source, R.id.tv_send_coin, "field 'mTvSendCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_coin_btn, "field 'mTvSendCoinConfirm' and method 'onclick'");
    target.mTvSendCoinConfirm = Utils.castView(view, R.id.tv_send_coin_btn, "field 'mTvSendCoinConfirm'", TextView.class);
    tvSendCoinBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.clSendActive = Utils.findRequiredViewAsType(source, R.id.cl_send_active, "field 'clSendActive'", ConstraintLayout.class);
    target.mTvSendActiveShow = Utils.findRequiredViewAsType(source, R.id.tv_send_active_show, "field 'mTvSendActiveShow'", TextView.class);
    target.mTvSendActive = Utils.findRequiredViewAsType(source, R.id.tv_send_active, "field 'mTvSendActive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_active_btn, "field 'mTvSendActiveConfirm' and method 'onclick'");
    target.mTvSendActiveConfirm = Utils.castView(view, R.id.tv_send_active_btn, "field 'mTvSendActiveConfirm'", TextView.class);
    tvSendActiveBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedChatSendFragment target = this.target;
    // Unbinding twice throws here instead of failing later on the nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views.
    target.clSendCard = null;
    target.mIvSendCard = null;
    target.mTvSendCard = null;
    target.mTvSendCardConfirm = null;
    target.mIvChoiceAdd = null;
    target.clSendCoin = null;
    target.mTvSendCoinShow = null;
    target.mTvSendCoin = null;
    target.mTvSendCoinConfirm = null;
    target.clSendActive = null;
    target.mTvSendActiveShow = null;
    target.mTvSendActive = null;
    target.mTvSendActiveConfirm = null;

    // Detaching the listeners drops each view's reference back to the fragment before the fields
    // are cleared.
    ivBgSendCardClickView.setOnClickListener(null);
    ivBgSendCardClickView = null;
    tvSendCardBtnClickView.setOnClickListener(null);
    tvSendCardBtnClickView = null;
    tvSendCoinBtnClickView.setOnClickListener(null);
    tvSendCoinBtnClickView = null;
    tvSendActiveBtnClickView.setOnClickListener(null);
    tvSendActiveBtnClickView = null;
  }
}
