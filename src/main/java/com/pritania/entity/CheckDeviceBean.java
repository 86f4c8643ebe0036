package com.pritania.entity;

/** The deciphered reply of app/checkStore and app/addPraiseRecord; resultCode 1 means yes. */
public class CheckDeviceBean {
    /**
     * Stays 0 unless the reply sets it, and any value but 1 means no.
     */
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }
}
