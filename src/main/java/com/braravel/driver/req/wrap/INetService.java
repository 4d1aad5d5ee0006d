/*
 * Contract for a service that sends once and can be cancelled; BaseService implements it.
 */
package com.braravel.driver.req.wrap;

import callback.ResponseCallback;

/**
 * 网络请求：发送、取消。
 */
public interface INetService<T> {

    /**
     * Sends the request; the callback gets the parsed response, or null on any failure, on the
     * main thread.
     */
    void request(ResponseCallback<T> callback);

    /**
     * A cancelled request delivers no callback, also for a send already on its way.
     */
    void cancel();

    /**
     * True once cancel() has been called.
     */
    boolean isCanceled();
}
