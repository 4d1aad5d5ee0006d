/*
 * Fun interface, so a lambda taking the DriverOperationType can serve as this callback.
 */
package app.listener

import com.braravel.driver.constant.DriverOperationType

/**
 * 出车/收车按钮的点击回调。
 */
fun interface OrderStatusCallback {
    fun onOperation(type: DriverOperationType)
}
