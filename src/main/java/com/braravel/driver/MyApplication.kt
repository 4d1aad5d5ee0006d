/*
 * Stores itself so that getContext returns the application context anywhere, registers
 * AppStateUtils for activity lifecycle events and initialises SdkManager. instance is set first,
 * so getContext already works while SdkManager.init runs.
 */
package com.braravel.driver

import android.app.Application
import android.content.Context
import com.braravel.driver.util.AppStateUtils
import sdk.SdkManager

/**
 * 应用入口：保存应用上下文，登记前后台状态，初始化 SDK。
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(AppStateUtils)
        SdkManager.getInstance().init(this)
    }

    companion object {
        private lateinit var instance: MyApplication

        /**
         * Valid only after onCreate; an earlier call hits the unset lateinit and throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun getContext(): Context = instance.applicationContext
    }
}
