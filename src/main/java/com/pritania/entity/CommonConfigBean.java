package com.pritania.entity;

/** config/getCommonConfig: the values that SpConfig keeps. */
public class CommonConfigBean {
    private int needActive;
    /**
     * Starts at -1, not 0, so a missing skinPid is told apart from a real 0.
     */
    private int skinPid = -1;

    public int getNeedActive() {
        return needActive;
    }

    public int getSkinPid() {
        return skinPid;
    }
}
