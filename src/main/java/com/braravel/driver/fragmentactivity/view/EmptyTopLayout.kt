/*
 * Measures to the system status bar height, found by name among the platform dimen resources,
 * while the width follows the parent's spec.
 */
package com.braravel.driver.fragmentactivity.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 页面顶部的占位，高度为状态栏高度，让内容不被状态栏遮住。
 */
class EmptyTopLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // A missing resource gives id 0 and a zero height.
        val height = if (resId > 0) resources.getDimensionPixelSize(resId) else 0
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }
}
