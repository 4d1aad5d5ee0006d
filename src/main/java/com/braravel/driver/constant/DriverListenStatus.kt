/*
 * Pairs each driver listen state with a fixed integer from 0 to 5, in declaration order; code()
 * hands that integer back unchanged.
 */
package com.braravel.driver.constant

/**
 * 司机的听单状态，code 为服务端的 listen_status。未返回时读作 0，即歇班中。
 */
enum class DriverListenStatus(private val value: Int) {
    /** 歇班中 */
    RESTING(0),

    /** 听单中 */
    LISTENING_ORDERS(1),

    /** 限时派单中 */
    TIME_LIMITED_DISPATCH(2),

    /** 限制派单中 */
    RESTRICT_ORDERS(3),

    /** 限时封禁 */
    LIMITED_TIME_BAN_DRIVING(4),

    /** 永久封禁 */
    PERMANENT_BAN_DRIVING(5);

    fun code(): Int = value
}
