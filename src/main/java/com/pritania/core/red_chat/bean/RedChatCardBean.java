/*
 * Reuses the parent's list field and adds a setList that returns this, so a list of
 * CardComposeBean can be set in one chained expression.
 */
package com.pritania.core.red_chat.bean;

import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.bean.CardComposeListBean;

import java.util.List;

/**
 * 红包卡片列表：与 CardComposeListBean 是同一份卡片列表（app/getTopCompose）
 */
public class RedChatCardBean extends CardComposeListBean {

    public RedChatCardBean setList(List<CardComposeBean> list) {
        this.list = list;
        return this;
    }
}
