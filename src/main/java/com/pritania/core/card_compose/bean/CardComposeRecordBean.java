/*
 * One compose record with its status and completion time. The record tabs request statuses 1 and
 * 2, the two values this field takes.
 */
package com.pritania.core.card_compose.bean;

import java.io.Serializable;

/**
 * @description 合成记录
 */
public class CardComposeRecordBean implements Serializable {

    private int id;
    private String name;
    private String picture;
    private int cardQuality;
    /**
     * 今日已加速次数
     */
    private int sprintCount;
    /**
     * 1 合成中, 2 待领取
     */
    private int status;
    /**
     * 合成完成时间 yyyy-MM-dd HH:mm:ss
     */
    private String composeDate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getCardQuality() {
        return cardQuality;
    }

    public int getSprintCount() {
        return sprintCount;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returned as the raw string; parsing it and choosing a time zone are left to the caller.
     */
    public String getComposeDate() {
        return composeDate;
    }
}
