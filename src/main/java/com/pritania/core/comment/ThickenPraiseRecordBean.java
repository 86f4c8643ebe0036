/*
 * Response wrapper for a praise record request. SUCCESS_CODE is the value to compare getResultCode
 * against. The class has no setters, so its fields can only be read.
 */
package com.pritania.core.comment;

public class ThickenPraiseRecordBean {
    public static final int SUCCESS_CODE = 1;

    private int resultCode;
    private String resultMsg;
    private GoodCommentPraiseRecordBean resultBody;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public GoodCommentPraiseRecordBean getResultBody() {
        return resultBody;
    }


}
