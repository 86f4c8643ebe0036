/*
 * Wraps the compose records of one request; getList returns the parsed list, or null when it is
 * absent.
 */
package com.pritania.core.card_compose.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description 合成记录列表
 */
public class CardComposeRecordListBean implements Serializable {

    private List<CardComposeRecordBean> list;

    public List<CardComposeRecordBean> getList() {
        return list;
    }
}
