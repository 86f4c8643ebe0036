/*
 * Wraps the composable cards; list is protected, so a subclass can reach it directly.
 */
package com.pritania.core.card_compose.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description 卡片列表
 */
public class CardComposeListBean implements Serializable {

    protected List<CardComposeBean> list;

    public List<CardComposeBean> getList() {
        return list;
    }
}
