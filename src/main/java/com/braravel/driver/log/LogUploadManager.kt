/*
 * Logs at info level through LogUtil under the given tag.
 */
package com.braravel.driver.log

import com.braravel.driver.util.LogUtil

/**
 * 需要留存的日志。
 */
object LogUploadManager {
    fun log(tag: String, msg: String) {
        LogUtil.info(tag, msg)
    }
}
