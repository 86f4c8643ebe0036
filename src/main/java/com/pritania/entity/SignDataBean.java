package com.pritania.entity;

/** The sign-in state: days signed, and whether today's sign-in and the make-up are used. */
public class SignDataBean {
    /**
     * Counts default to 0 and flags to false when the reply leaves a field out.
     */
    private int sign;
    private boolean supSign;
    private boolean todaySign;

    public int getSign() {
        return sign;
    }

    public boolean getSupSign() {
        return supSign;
    }

    public boolean getTodaySign() {
        return todaySign;
    }
}
