/*
 * Handles taps on cards listed by CardComposeNewAdapter. After dropping rapid repeat taps and
 * routing signed-out users to login, it reads the tapped CardComposeBean. It then either opens
 * CardComposeRecordActivity or shows the normal compose dialog via CardComposeDialogUtil.
 */
package com.pritania.core.card_compose.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pritania.BaseActivity;
import com.pritania.core.card_compose.activity.CardComposeRecordActivity;
import com.pritania.core.card_compose.adpater.CardComposeNewAdapter;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.core.login.LoginActivity;
import com.pritania.event.LoginStatusEvent;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.event.base.EventBusHelper;

import java.util.List;

/**
 * 合成主界面，点击合成
 */
public class CardComposeItemListener implements OnItemClickListener {
    private Context mContext;
    private int pagerPosition;

    public CardComposeItemListener(Context mContext, int pagerPosition) {
        this.mContext = mContext;
        this.pagerPosition = pagerPosition;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // FastClickUtil is checked with the view id first, so a repeated tap exits before any
        // login prompt or dialog.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        if (!SpUser.checkLogin()) {
            showLoginDialog();
            return;
        }

        // 卡片数据
        List<CardComposeBean> list = ((CardComposeNewAdapter)adapter).getData();
        // Requires a CardComposeNewAdapter; a null or empty list ends the tap, and otherwise
        // position must index into it.
        if (list == null || list.size() == 0) {
            return;
        }
        CardComposeBean bean = list.get(position);
        // A status above zero, for example 3, goes to the record screen with composeStatus set to
        // 3. Zero or below opens the dialog, which casts mContext to BaseActivity.
        if (bean.getComposeStatus() > 0) {
            Intent intent = new Intent(mContext, CardComposeRecordActivity.class);
            intent.putExtra("composeStatus", bean.getComposeStatus());
            mContext.startActivity(intent);
        } else {
            // 弹框
            CardComposeDialogUtil.showComposeNormalDialog(((BaseActivity) mContext), bean);
        }
    }

    /**
     * 登录
     */
    private void showLoginDialog() {
        BaseActivity context = ((BaseActivity) mContext);
        if (context == null) {
            return;
        }
        // A null mContext was stopped above; the callback posts LoginStatusEvent(true) through
        // EventBusHelper.
        LoginActivity.start(context, () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }
}
