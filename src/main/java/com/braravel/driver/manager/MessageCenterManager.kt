/*
 * Polls the message-center service on a fixed interval through one shared Poller and passes each
 * non-empty result on to registered listeners. startPolling builds the service and poller once.
 * fetch and refresh start or restart that poller. onResponse, called by the poller, stores the
 * data and notifies listeners, or stops polling on certain response codes or when the app is not
 * in the foreground.
 */
package com.braravel.driver.manager

import android.annotation.SuppressLint
import com.braravel.driver.MyApplication
import com.braravel.driver.data.request.MessageCenterService
import com.braravel.driver.data.response.MessageCenterResponse
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.util.AppStateUtils
import polling.Poller
import polling.ResponseCallback
import java.util.concurrent.CopyOnWriteArrayList

object MessageCenterManager : ResponseCallback<MessageCenterResponse> {
    @SuppressLint("StaticFieldLeak")
    private var service : MessageCenterService? = null
    private var poller: Poller<MessageCenterResponse>? = null
    /**
     * 30 * 1000 = 30000, handed to Poller.setInterval when the poller is built.
     */
    private var pollInterval = 30 * 1000
    private var data : MessageCenterResponse.MessageCenterData? = null
    private val listeners = CopyOnWriteArrayList<MessageCenterListener>()
    /**
     * Never set back to false, so the service and poller are built only on the first startPolling
     * call; later refresh or fetch calls restart that same poller.
     */
    private var started = false

    /**
     * A null argument is ignored, so the last non-null data is kept.
     */
    fun setData (data : MessageCenterResponse.MessageCenterData?) {
        data?.run {
            this@MessageCenterManager.data = this
        }

    }

    interface MessageCenterListener {
        fun onMessageCenterUpdated(data : MessageCenterResponse.MessageCenterData)
    }

    fun addListener(listener: MessageCenterListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: MessageCenterListener) {
        listeners.remove(listener)
    }

    fun startPolling () {
        if (started) return
        started = true
        poller?.stop()

        if (service == null) service = MessageCenterService(MyApplication.getContext())

        poller = Poller(service!!).apply {
            setInterval(pollInterval)
            setCallback(this@MessageCenterManager)
        }
    }

    fun refresh (immediately: Boolean) {
        stopPolling()
        fetch (immediately)
    }

    fun fetch (immediately: Boolean) {
        startPolling()
        poller?.start(immediately)
    }

    fun stopPolling () {
        poller?.stop()
    }

    override fun onResponse(response: MessageCenterResponse?, service: INetService<MessageCenterResponse>?) {
        if (response?.code == 1001 || response?.code == 1005 || response?.code == 1007 || !AppStateUtils.isAppForeground()) {
            stopPolling()
            return
        }
        response?.data?.let {
            setData(response.data)
            listeners.forEach { listener ->
                listener.onMessageCenterUpdated(it)
            }
        }
    }
}
