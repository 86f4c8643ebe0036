package com.pritania.plugs;

/**
 * Result of a request: the body on success, onError otherwise.
 */
public interface CommonCallBack<T> {
    void onCallBack(T data);

    /**
     * Takes no argument, so callers learn only that the request failed.
     */
    void onError();
}
