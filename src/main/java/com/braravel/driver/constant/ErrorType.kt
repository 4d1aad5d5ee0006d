package com.braravel.driver.constant

/**
 * 错误类型：决定错误页显示哪张图。
 */
enum class ErrorType {
    /** 网络不可用。 */
    NETWORK,

    /** 服务端没有给出可用的结果。 */
    SERVER
}
