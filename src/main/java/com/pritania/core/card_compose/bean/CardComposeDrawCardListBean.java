/*
 * Wraps the cards of one draw; getList returns the parsed list itself, or null when it is absent.
 */
package com.pritania.core.card_compose.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description 抽卡结果列表
 */
public class CardComposeDrawCardListBean implements Serializable {

    private List<CardComposeDrawCardBean> list;

    public List<CardComposeDrawCardBean> getList() {
        return list;
    }
}
