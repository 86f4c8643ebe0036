/*
 * Binds the four view fields of `CardComposeOpenFragment` from its root view by id when
 * constructed, and sets them back to null on `unbind`. Each lookup throws if the id is missing or
 * the view has a different type.
 */
package com.pritania.core.card_compose.fragement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.R;

public class CardComposeOpenFragment_ViewBinding implements Unbinder {
  private CardComposeOpenFragment target;

  @UiThread
  public CardComposeOpenFragment_ViewBinding(CardComposeOpenFragment target, View source) {
    this.target = target;

    // The description strings only appear in the exception raised when a required view is missing
    // or has the wrong class.
    target.mSvgaCardType = Utils.findRequiredViewAsType(source, R.id.svga_card_type, "field 'mSvgaCardType'", SVGAImageView.class);
    target.mIvPageLeft = Utils.findRequiredViewAsType(source, R.id.iv_page_left, "field 'mIvPageLeft'", ImageView.class);
    target.mIvPageRight = Utils.findRequiredViewAsType(source, R.id.iv_page_right, "field 'mIvPageRight'", ImageView.class);
    target.mTvDrawCardConfirm = Utils.findRequiredViewAsType(source, R.id.tv_draw_card_confirm, "field 'mTvDrawCardConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardComposeOpenFragment target = this.target;
    // `unbind` works once; a second call finds `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These null fields are what the fragment's `mSvgaCardType` null check sees when an animation
    // decode finishes late.
    target.mSvgaCardType = null;
    target.mIvPageLeft = null;
    target.mIvPageRight = null;
    target.mTvDrawCardConfirm = null;
  }
}
