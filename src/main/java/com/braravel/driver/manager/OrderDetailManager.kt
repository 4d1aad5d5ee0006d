/*
 * Polls the detail of one order, identified by orderId, pushes each result to registered listeners
 * and tracks the order's status. fetch needs a non-empty id; it builds the service and poller
 * through startPolling if needed and starts the poller. The poller calls onResponse, which either
 * logs the user out on certain codes or stores the detail through updateDetail and notifies
 * listeners. reset tears this down so the next fetch builds a new service and poller.
 */
package com.braravel.driver.manager

import android.annotation.SuppressLint
import com.braravel.driver.MyApplication
import com.braravel.driver.data.request.OrderDetailService
import com.braravel.driver.data.response.OrderDetailResponse
import com.braravel.driver.log.LogUploadManager
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.util.AppStateUtils
import polling.Poller
import polling.ResponseCallback
import analytics.AnalyticsTracker
import java.util.concurrent.CopyOnWriteArrayList

object OrderDetailManager : ResponseCallback<OrderDetailResponse> {

    interface OrderDetailListener {
        fun onDataUpdate(data: OrderDetailResponse.OrderDetailData?)
        fun onPollingError(msg: String?)
    }

    private var started = false
    private var poller: Poller<OrderDetailResponse>? = null
    private var orderDetail: OrderDetailResponse.OrderDetailData? = null
    private var status = 0

    val isPollerActive: Boolean
        get() = poller?.isRunning() == true

    private var orderId: String? = ""

    fun getOrderId(): String? {
        return orderId
    }

    private val listeners = CopyOnWriteArrayList<OrderDetailListener>()
    @SuppressLint("StaticFieldLeak")
    private var service: OrderDetailService? = null

    /**
     * 6 * 1000 = 6000; updateDetail switches the poller to 3000 while status is 4 and back to this
     * value otherwise.
     */
    private var pollInterval = 6 * 1000

    fun setOrderId(id: String?) {
        orderId = id
        // Also pushed to an already-built service so its next poll asks for the new id.
        service?.orderId = id
    }

    fun setPollInterval(interval: Int) {
        pollInterval = interval
        // The new interval reaches a live poller at once; while status is 4, the next response
        // overrides it with 3000 through updateDetail.
        poller?.setInterval(interval)
    }

    fun startPolling() {
        if (started) return
        started = true
        poller?.stop()

        if (service == null) {
            val context = MyApplication.getContext()
            service = OrderDetailService(context)
        }
        service?.orderId = orderId
        poller = Poller(service!!).apply {
            setInterval(pollInterval)
            setCallback(this@OrderDetailManager)
        }
    }

    fun reset() {
        started = false
        poller?.release()
        listeners.clear()
        this.orderId = ""
        this.service = null
        status = 0
    }

    fun fetch(immediately: Boolean) {
        // With a null or empty id nothing is started, so no request goes out without an order.
        if (orderId.isNullOrEmpty()) return
        startPolling()
        poller?.start(immediately)
    }

    fun refresh(immediately: Boolean) {
        stopPolling()
        fetch(immediately)
    }

    fun stopPolling() {
        poller?.stop()
    }

    override fun onResponse(response: OrderDetailResponse?, service: INetService<OrderDetailResponse>?) {
        if (response?.code == 1001 || response?.code == 1005 || response?.code == 1007) {
            stopPolling()
            AppStateUtils.logout()
            AnalyticsTracker.flush()
            LogUploadManager.log ("OrderDetailDirector", "detail触发退出登录")
            return
        }
        val data = response?.data

        if (data != null) {
            updateDetail(data)
            for (listener in listeners) {
                listener.onDataUpdate(data)
            }
            // Restarts polling at once when an order with a positive status arrives while the
            // poller is not running, for example after stopPolling.
            if (data.status > 0 && !isPollerActive) {
                fetch(true)
            }
        } else {
            for (listener in listeners) {
                listener.onPollingError("Response data is null")
            }
        }
    }

    fun getStatus(): Int {
        return status
    }

    fun updateDetail(detail: OrderDetailResponse.OrderDetailData?) {
        if (detail != null) {
            orderDetail = detail
            status = detail.status
            // Takes the id from the response, so getOrderId returns the detail's order id after
            // each update.
            orderId = detail.orderId
            if (status == 4) {
                poller?.setInterval(3 * 1000)
            } else {
                poller?.setInterval(pollInterval)
            }
        }
    }

    fun addListener(listener: OrderDetailListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: OrderDetailListener) {
        listeners.remove(listener)
    }

    /**
     * Whether the navigation side has confirmed the current status.
     */
    private var statusSynced = false

    fun setStatusSynced(synced: Boolean) {
        statusSynced = synced
    }
}
