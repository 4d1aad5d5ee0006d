/*
 * Thin wrappers over android.util.Log at the debug, info and error levels.
 */
package com.braravel.driver.util

import android.util.Log

/**
 * 日志。
 */
object LogUtil {

    @JvmStatic
    fun debug(tag: String, msg: String?) {
        // orEmpty turns a null message into an empty one.
        Log.d(tag, msg.orEmpty())
    }

    @JvmStatic
    fun info(tag: String, msg: String?) {
        Log.i(tag, msg.orEmpty())
    }

    @JvmStatic
    fun error(tag: String, msg: String?) {
        Log.e(tag, msg.orEmpty())
    }
}
