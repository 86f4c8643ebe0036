/*
 * Lists three doubling sources, each with a fixed integer code returned by type().
 */
package com.pritania.super_doubling;

public enum SuperDoublingEnum {

    WITHDRAW(0), //提现
    SIGN(1), //每日签到
    TASK(2); //每日任务

    private final int type;

    SuperDoublingEnum(int type) {
        this.type = type;
    }

    public int type() {
        return type;
    }
}
