/*
 * Binds RedChatDetailActivity's view fields to the views found under a root view, and routes
 * clicks on five views to the activity's onclick method. unbind reverses both steps. The
 * constructor fills every field and keeps the clickable views in its own fields, so unbind can
 * detach their listeners later. Each binding can be unbound only once: unbind clears target first,
 * and a second call throws.
 */
package com.pritania.core.red_chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedChatDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields this binding fills. unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private RedChatDetailActivity target;

  /**
   * Holds the view whose click listener this binding set, so unbind can remove that listener. The
   * next four fields do the same job for their views.
   */
  private View svRedPaperView;

  private View tvCloseView;

  private View tvCardTipView;

  private View tvCoinTipView;

  private View tvActiveTipView;

  public RedChatDetailActivity_ViewBinding(RedChatDetailActivity target) {
    // When no root is given, the search runs over the activity window's decor view, so every bound
    // id must be present in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public RedChatDetailActivity_ViewBinding(final RedChatDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_red_paper_send_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvSendInfo = Utils.findRequiredViewAsType(source, R.id.tv_red_paper_send_info, "field 'mTvSendInfo'", TextView.class);
    target.mClCard = Utils.findRequiredViewAsType(source, R.id.cl_red_paper_detail_card_info, "field 'mClCard'", ConstraintLayout.class);
    target.mClCoin = Utils.findRequiredViewAsType(source, R.id.cl_red_paper_detail_coin_info, "field 'mClCoin'", ConstraintLayout.class);
    target.mClActive = Utils.findRequiredViewAsType(source, R.id.cl_red_paper_detail_active_info, "field 'mClActive'", ConstraintLayout.class);
    target.mIvCard = Utils.findRequiredViewAsType(source, R.id.iv_red_paper_detail_card, "field 'mIvCard'", ImageView.class);
    target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_red_paper__detail_card_name, "field 'mTvCardName'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_red_paper_detail_coin_name, "field 'mTvCoin'", TextView.class);
    target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_red_paper_detail_active_name, "field 'mTvActive'", TextView.class);
    target.mRvShowPrize = Utils.findRequiredViewAsType(source, R.id.rv_red_paper_get_prize, "field 'mRvShowPrize'", RecyclerView.class);
    target.clBody = Utils.findRequiredViewAsType(source, R.id.cl_body, "field 'clBody'", ConstraintLayout.class);
    target.clOpenRedPaper = Utils.findRequiredViewAsType(source, R.id.cl_open_red_paper, "field 'clOpenRedPaper'", ConstraintLayout.class);
    // The SVGA view is both a bound field and a click source. It is found once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.sv_red_paper, "field 'svRedPaper' and method 'onclick'");
    target.svRedPaper = Utils.castView(view, R.id.sv_red_paper, "field 'svRedPaper'", SVGAImageView.class);
    svRedPaperView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before it
    // calls doClick, so a double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click source in this constructor calls the same onclick with the clicked view, so
        // the activity tells them apart by the view it receives.
        target.onclick(p0);
      }
    });
    target.svRedPaperOpen = Utils.findRequiredViewAsType(source, R.id.sv_red_paper_open, "field 'svRedPaperOpen'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onclick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.vCoverRedChat = Utils.findRequiredView(source, R.id.v_cover_red_chat, "field 'vCoverRedChat'");
    target.tvShowNum = Utils.findRequiredViewAsType(source, R.id.tv_show_num, "field 'tvShowNum'", TextView.class);
    target.ivShowNum = Utils.findRequiredViewAsType(source, R.id.iv_show_num, "field 'ivShowNum'", ImageView.class);
    // The three tip views have no field on the activity. They are found only to attach the click
    // listener, and are kept here so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.tv_red_paper_detail_card_tip, "method 'onclick'");
    tvCardTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_paper_detail_coin_tip, "method 'onclick'");
    tvCoinTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_paper_detail_active_tip, "method 'onclick'");
    tvActiveTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedChatDetailActivity target = this.target;
    // Reading and clearing target before anything else makes a second unbind fail at once, instead
    // of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvSendInfo = null;
    target.mClCard = null;
    target.mClCoin = null;
    target.mClActive = null;
    target.mIvCard = null;
    target.mTvCardName = null;
    target.mTvCoin = null;
    target.mTvActive = null;
    target.mRvShowPrize = null;
    target.clBody = null;
    target.clOpenRedPaper = null;
    target.svRedPaper = null;
    target.svRedPaperOpen = null;
    target.tvClose = null;
    target.vCoverRedChat = null;
    target.tvShowNum = null;
    target.ivShowNum = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture the activity.
    svRedPaperView.setOnClickListener(null);
    svRedPaperView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvCardTipView.setOnClickListener(null);
    tvCardTipView = null;
    tvCoinTipView.setOnClickListener(null);
    tvCoinTipView = null;
    tvActiveTipView.setOnClickListener(null);
    tvActiveTipView = null;
  }
}
