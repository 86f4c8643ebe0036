/*
 * Looks up the toolbar, tab layout and ViewPager2 by id under a root view and stores them in
 * RedChatSendActivity's annotated fields; unbind sets them back to null. When only the activity is
 * given, the window's decor view is the root. A missing id or a wrong view class makes
 * findRequiredViewAsType throw. unbind can be called only once, because a second call finds target
 * null and throws.
 */
package com.pritania.core.red_chat.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pritania.R;

public class RedChatSendActivity_ViewBinding implements Unbinder {
  private RedChatSendActivity target;

  public RedChatSendActivity_ViewBinding(RedChatSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedChatSendActivity_ViewBinding(RedChatSendActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.vpPic = Utils.findRequiredViewAsType(source, R.id.vpPic, "field 'vpPic'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    RedChatSendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTabLayout = null;
    target.vpPic = null;
  }
}
