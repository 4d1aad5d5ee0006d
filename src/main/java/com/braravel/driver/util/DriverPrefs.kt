/*
 * Wraps one private preferences file. Per-order flags are booleans under "name:orderId" keys that
 * only ever go from absent to true. The other entries are single values overwritten on each save.
 * Writes use apply(), so memory updates at once and the disk write happens in the background.
 */
package com.braravel.driver.util

import android.content.Context
import android.content.SharedPreferences
import com.braravel.driver.MyApplication

/**
 * 司机端本地存储：按订单只做一次的提示标记、最后的订单号、定位上报失败缓存。
 */
object DriverPrefs {

    /**
     * Fetched on each access; the platform returns the same instance for the same file name.
     */
    private val prefs: SharedPreferences
        get() = MyApplication.getContext().getSharedPreferences("driver_prefs", Context.MODE_PRIVATE)

    /**
     * A null orderId makes the key "name:null", so every call with a null order shares one flag.
     */
    private fun isMarked(key: String, orderId: String?): Boolean = prefs.getBoolean("$key:$orderId", false)

    private fun mark(key: String, orderId: String?) {
        prefs.edit().putBoolean("$key:$orderId", true).apply()
    }

    fun hasPlayedDepartTip(orderId: String?): Boolean = isMarked("depart_tip", orderId)

    fun setDepartTipPlayed(orderId: String?) = mark("depart_tip", orderId)

    fun hasPlayedArrivingTip(orderId: String?): Boolean = isMarked("arriving_tip", orderId)

    fun setArrivingTipPlayed(orderId: String?) = mark("arriving_tip", orderId)

    fun hasShownPlayCard(orderId: String?): Boolean = isMarked("play_card", orderId)

    fun setPlayCardShown(orderId: String?) = mark("play_card", orderId)

    fun isPickupNotified(orderId: String?): Boolean = isMarked("pickup_notified", orderId)

    fun setPickupNotified(orderId: String?) = mark("pickup_notified", orderId)

    fun isMeteringNotified(orderId: String?): Boolean = isMarked("metering_notified", orderId)

    fun setMeteringNotified(orderId: String?) = mark("metering_notified", orderId)

    /**
     * The tip name is part of the key; e.g. tip "arrive" on order 7 is stored as
     * "voice_tip:arrive:7".
     */
    fun hasPlayedVoiceTip(orderId: String?, tip: String): Boolean = isMarked("voice_tip:$tip", orderId)

    fun setVoiceTipPlayed(orderId: String?, tip: String) = mark("voice_tip:$tip", orderId)

    fun setLastOrderId(orderId: String?) {
        prefs.edit().putString("last_order_id", orderId).apply()
    }

    fun getLastNotifiedOrderId(): String? = prefs.getString("last_notified_order_id", null)

    fun setLastNotifiedOrderId(orderId: String?) {
        // A null id removes the entry, so the getter returns null again.
        prefs.edit().putString("last_notified_order_id", orderId).apply()
    }

    fun isEnlargeTipDismissed(): Boolean = prefs.getBoolean("enlarge_tip_dismissed", false)

    fun setEnlargeTipDismissed() {
        prefs.edit().putBoolean("enlarge_tip_dismissed", true).apply()
    }

    /**
     * Holds one JSON string; each save replaces the previous one.
     */
    fun saveLocFailCache(json: String) {
        prefs.edit().putString("loc_fail_cache", json).apply()
    }

    fun getLocFailCache(): String? = prefs.getString("loc_fail_cache", null)
}
