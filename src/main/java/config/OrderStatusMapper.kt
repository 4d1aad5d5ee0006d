/*
 * Keeps 2 through 4 as they are; every other status becomes 1.
 */
package config

/**
 * 订单状态到滑块状态：去接乘客（2）、已到达等乘客（3）、行程中（4）各有滑块，其余（1）不可滑动推进。
 */
object OrderStatusMapper {
    fun map(status: Int): Int = if (status in 2..4) status else 1
}
