/*
 * A single int read through getCount; 0 while never set.
 */
package com.pritania.core.comment;

/**
 * 好评奖励记录：count 为已领取次数
 */
public class GoodCommentPraiseRecordBean {
    private int count;

    public int getCount() {
        return count;
    }
}
