/*
 * Drops any click that comes less than 500 ms after the last accepted one, and passes only
 * accepted clicks to onNoDoubleClick.
 */
package com.braravel.driver.fragmentactivity.callback

import android.os.SystemClock
import android.view.View

/**
 * 防连点的点击监听：距上一次生效的点击不足 500 毫秒的点击被忽略。
 */
abstract class NoDoubleClickListener : View.OnClickListener {
    /**
     * Starting at -500 lets the first click always pass.
     */
    private var lastClickTime = -MIN_CLICK_INTERVAL

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_CLICK_INTERVAL) return
        lastClickTime = now
        onNoDoubleClick(v)
    }

    abstract fun onNoDoubleClick(view: View)

    private companion object {
        const val MIN_CLICK_INTERVAL = 500L
    }
}
