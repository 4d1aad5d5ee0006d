/*
 * Receives each poll answer along with the service that produced it.
 */
package polling;

import com.braravel.driver.req.wrap.INetService;

/**
 * 轮询回调：each answer of a Poller, null when that request failed.
 */
public interface ResponseCallback<T> {
    void onResponse(T response, INetService<T> service);
}
