/*
 * Speaks a tip unless it is empty or already recorded for this order.
 */
package com.braravel.driver.manager

import com.braravel.driver.tts.KylinTTSPlayer
import com.braravel.driver.util.DriverPrefs

/**
 * 订单的语音提示：服务端下发的每条提示，每个订单只播报一次。
 */
class OrderVoiceTipsManager {

    fun play(orderId: String?, tips: String) {
        if (tips.isEmpty() || DriverPrefs.hasPlayedVoiceTip(orderId, tips)) {
            return
        }
        KylinTTSPlayer.speak(tips)
        // Recorded after speaking, keyed by order id and tip text.
        DriverPrefs.setVoiceTipPlayed(orderId, tips)
    }
}
