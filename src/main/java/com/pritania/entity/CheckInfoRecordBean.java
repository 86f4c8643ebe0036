/*
 * Holds a result code, message and body item; callers compare getResultCode against SUCCESS_CODE
 * (1) before trusting getResultBody.
 */
package com.pritania.entity;

public class CheckInfoRecordBean {

    public static final int SUCCESS_CODE = 1;

    private int resultCode;
    private String resultMsg;
    private CheckInfoRecordBeanItem resultBody;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public CheckInfoRecordBeanItem getResultBody() {
        return resultBody;
    }
}
