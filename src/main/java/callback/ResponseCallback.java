/*
 * Each request's callback receives the service that ran it, the parsed body or null, and the
 * status code.
 */
package callback;

import com.braravel.driver.req.wrap.INetService;

/**
 * 网络请求回调。response is null when the request failed (network, HTTP status or body); code is
 * the HTTP status, -1 when there was none.
 */
public interface ResponseCallback<T> {
    void onResponse(INetService<T> service, T response, int code);
}
