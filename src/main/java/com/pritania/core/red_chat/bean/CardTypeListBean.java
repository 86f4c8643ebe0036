/*
 * Holds a list of integer card-type ids; setList returns this so it can be chained after
 * construction.
 */
package com.pritania.core.red_chat.bean;

import java.util.List;

/**
 * 保存的卡牌类型 id
 */
public class CardTypeListBean {
    private List<Integer> list;

    public List<Integer> getList() {
        return list;
    }

    public CardTypeListBean setList(List<Integer> list) {
        this.list = list;
        return this;
    }
}
