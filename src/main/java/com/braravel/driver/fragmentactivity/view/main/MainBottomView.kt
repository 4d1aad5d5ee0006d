/*
 * Holds one MainOrderStatusView, created and added as its only child at construction, and exposes
 * it to callers.
 */
package com.braravel.driver.fragmentactivity.view.main

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 首页底部：出车/收车状态。
 */
class MainBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val orderStatusView = MainOrderStatusView(context).also { addView(it) }
}
