package com.pritania.plugs;

/**
 * One-argument callback; raw uses receive an Object.
 */
public interface CallBack<T> {
    /**
     * Raw uses may get null as data, because showFreeDialog calls with null on confirm.
     */
    void call(T data);
}
