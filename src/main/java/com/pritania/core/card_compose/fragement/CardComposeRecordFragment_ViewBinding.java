/*
 * Fills the record fragment's RecyclerView field from the view with id rv_my_property and clears
 * it on unbind. The constructor throws if that view is missing or of another type. unbind may run
 * once; a second call finds target null and throws IllegalStateException.
 */
package com.pritania.core.card_compose.fragement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class CardComposeRecordFragment_ViewBinding implements Unbinder {
  private CardComposeRecordFragment target;

  @UiThread
  public CardComposeRecordFragment_ViewBinding(CardComposeRecordFragment target, View source) {
    this.target = target;

    target.mRvMyProperty = Utils.findRequiredViewAsType(source, R.id.rv_my_property, "field 'mRvMyProperty'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardComposeRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyProperty = null;
  }
}
