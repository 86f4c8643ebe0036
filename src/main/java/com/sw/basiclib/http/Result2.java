package com.sw.basiclib.http;

/**
 * Reply wrapper {code, data}; code 1 means success.
 */
public class Result2<T> {
    /**
     * 0 when absent, i.e. not success.
     */
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
