/*
 * Hands each line to LogUtil.debug under one fixed tag.
 */
package com.braravel.driver.developer

import com.braravel.driver.util.LogUtil

/**
 * 开发者日志浮窗的日志。
 */
object DraggableLogFloatView {
    fun appendLog(text: String) {
        LogUtil.debug("DraggableLogFloatView", text)
    }
}
