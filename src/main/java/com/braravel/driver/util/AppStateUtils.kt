/*
 * Counts started activities through lifecycle callbacks, which take effect only once this object
 * is registered with the Application.
 */
package com.braravel.driver.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import appbase.AppContext

/**
 * 应用前后台状态：有已启动的 Activity 即为前台。
 */
object AppStateUtils : Application.ActivityLifecycleCallbacks {
    /**
     * This is started minus stopped. When one activity opens another, the new one starts before
     * the old one stops, so the count stays above zero.
     */
    private var startedCount = 0

    fun isAppForeground(): Boolean = startedCount > 0

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    /** 登录失效：回到首页。 */
    fun logout() {
        AppContext.backToHome()
    }
}
