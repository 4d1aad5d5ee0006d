/*
 * Immutable location snapshot. Every field has a default, so LocationInfo() is the all-zero value
 * with no source that is returned before any fix.
 */
package com.braravel.driver.location

/**
 * 一次定位结果。speed 为米/秒，direction 为方向角（度），radius 与 accuracy 为精度（米），
 * locType 为定位来源（LOC_TYPE_*），city 与 address 由地址解析得到，可能为空。
 */
data class LocationInfo(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val speed: Float = 0f,
    val direction: Float = 0f,
    val radius: Float = 0f,
    val altitude: Double = 0.0,
    val locType: Int = LOC_TYPE_NONE,
    val accuracy: Float = 0f,
    val address: String? = null,
    val city: String? = null
) {
    companion object {
        /**
         * Also used when the provider is neither GPS nor network.
         */
        const val LOC_TYPE_NONE = 0
        const val LOC_TYPE_GPS = 1
        const val LOC_TYPE_NETWORK = 2
    }
}
