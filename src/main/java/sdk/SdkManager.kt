/*
 * One shared object whose flag turns true on init and false on destroy; callers read isInitialized
 * to know which came last.
 */
package sdk

import android.content.Context

/**
 * 地图、导航等第三方 SDK 的初始化与销毁。
 */
class SdkManager private constructor() {

    var isInitialized = false
        private set

    fun init(context: Context) {
        isInitialized = true
    }

    fun destroy() {
        isInitialized = false
    }

    companion object {
        private val INSTANCE = SdkManager()

        @JvmStatic
        fun getInstance(): SdkManager = INSTANCE
    }
}
