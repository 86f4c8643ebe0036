package com.sw.basiclib.http;

/**
 * Reply wrapper {resultCode, resultMsg, resultBody}; resultCode 1 means success.
 */
public class Result<T> {
    /**
     * 0 when the JSON lacks it, which reads as failure.
     */
    private int resultCode;
    private String resultMsg;
    private T resultBody;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getResultBody() {
        return resultBody;
    }
}
