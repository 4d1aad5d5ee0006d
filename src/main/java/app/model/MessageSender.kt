/*
 * Sends a message to the message center service and, once it answers with code 0, speaks the
 * paired notification text through the TTS player. The last announced message is remembered so
 * that the same message is not sent or spoken twice in a row. Nothing happens without a network
 * connection or while TTS is already playing.
 */
package app.model

import callback.ResponseCallback
import com.braravel.driver.MyApplication
import com.braravel.driver.data.request.MessageCenterService
import com.braravel.driver.data.response.MessageCenterResponse
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.tts.KylinTTSPlayer
import com.braravel.driver.util.NetworkUtils

/**
 * 消息播报推送
 */
class MessageSender {

    /**
     * Set only after a successful response, so a failed request leaves the same message eligible
     * to be sent again.
     */
    private var lastMessage: String? = null

    fun sendNotification(message: String?, notification: String?) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) return
        // 正在播报时跳过
        if (!KylinTTSPlayer.isPlaying && !message.isNullOrEmpty() && !notification.isNullOrEmpty() && message != lastMessage) {
            // 检查消息是否为null或空，如果相同则不播报
            val service = MessageCenterService(MyApplication.getContext())
            service.setMessage(message)
            service.request(object : ResponseCallback<MessageCenterResponse> {
                override fun onResponse(
                    service: INetService<MessageCenterResponse>,
                    response: MessageCenterResponse?,
                    status: Int
                ) {
                    // Checked again inside the callback because an earlier request for the same
                    // message may have succeeded while this one was pending.
                    if (message == lastMessage) return
                    if (response != null && response.code == 0) {
                        KylinTTSPlayer.speak(notification)
                        lastMessage = message
                    }
                }
            })
        }
    }
}
