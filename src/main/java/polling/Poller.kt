/*
 * Sends one request at a time: the next is scheduled only after an answer arrives, so requests
 * never overlap. A round counter taken at send time lets start and stop orphan any answer still in
 * flight. A single tick Runnable lets stop cancel the pending send.
 */
package polling

import android.os.Handler
import android.os.Looper
import com.braravel.driver.req.wrap.INetService

/**
 * 轮询：sends the service, then again each interval after its answer, and forwards every answer
 * (null on failure) to the callback on the main thread.
 */
class Poller<T>(private val service: INetService<T>) {

    private val handler = Handler(Looper.getMainLooper())
    private var intervalMs = 0
    private var callback: ResponseCallback<T>? = null
    private var running = false

    /**
     * Bumped by every start and stop, so an answer of an earlier round is dropped.
     */
    private var round = 0

    private val tick = Runnable { send() }

    fun setInterval(interval: Int) {
        intervalMs = interval
    }

    fun setCallback(callback: ResponseCallback<T>?) {
        this.callback = callback
    }

    /**
     * immediately sends now; otherwise the first send waits one interval.
     */
    fun start(immediately: Boolean) {
        // Clears any pending tick and bumps the round, so a restart never leaves two loops.
        stop()
        running = true
        handler.postDelayed(tick, if (immediately) 0L else intervalMs.toLong())
    }

    fun stop() {
        running = false
        round++
        handler.removeCallbacks(tick)
    }

    fun release() {
        stop()
        callback = null
    }

    /**
     * True from start until stop, also while a send is on its way.
     */
    fun isRunning(): Boolean {
        return running
    }

    private fun send() {
        // Example: start bumps round to 1 and the send captures 1; a stop during the request makes
        // it 2, so that answer is dropped.
        val sent = round
        service.request { s, response, _ ->
            if (sent != round) return@request
            callback?.onResponse(response, s)
            // The callback may have stopped or restarted the poller.
            if (running && sent == round) {
                handler.postDelayed(tick, intervalMs.toLong())
            }
        }
    }
}
