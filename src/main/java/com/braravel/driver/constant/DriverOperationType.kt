package com.braravel.driver.constant

/**
 * 首页出车/收车按钮的操作。
 */
enum class DriverOperationType {
    /** 出车 */
    DISPATCH,

    /** 收车 */
    RETURN
}
