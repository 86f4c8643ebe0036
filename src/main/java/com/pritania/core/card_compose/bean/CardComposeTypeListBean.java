/*
 * Serializable wrapper around a list of CardComposeType. The field is package-visible and null
 * until setList is called, and the getter returns that stored reference.
 */
package com.pritania.core.card_compose.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description 卡牌列表
 */
public class CardComposeTypeListBean implements Serializable {

    List<CardComposeType> list;

    public List<CardComposeType> getList() {
        return list;
    }

    public void setList(List<CardComposeType> list) {
        this.list = list;
    }
}
