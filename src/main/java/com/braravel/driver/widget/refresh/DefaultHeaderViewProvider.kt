/*
 * Builds a fixed-height header holding one indeterminate spinner that starts transparent. The
 * callbacks only change its alpha: they fade it in with pull progress, show it fully while
 * refreshing and hide it on reset.
 */
package com.braravel.driver.widget.refresh

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.braravel.driver.util.DensityUtil

/**
 * 默认的下拉头：居中的转圈进度，下拉时逐渐显出。
 */
class DefaultHeaderViewProvider : HeaderViewProvider {

    override fun createHeaderView(parent: ViewGroup): View {
        val header = FrameLayout(parent.context)
        header.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(56), Gravity.TOP
        )
        val size = DensityUtil.dp2px(28)
        val progress = ProgressBar(parent.context)
        progress.isIndeterminate = true
        progress.alpha = 0f
        header.addView(progress, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        return header
    }

    override fun onPull(header: View, progress: Float) {
        // Clamped, so pulling past the trigger distance keeps the spinner fully opaque instead of
        // passing an alpha above 1.
        progressOf(header)?.alpha = progress.coerceIn(0f, 1f)
    }

    override fun onRefreshing(header: View) {
        progressOf(header)?.alpha = 1f
    }

    override fun onReset(header: View) {
        progressOf(header)?.alpha = 0f
    }

    /**
     * Finds the spinner as the first child, so a header built elsewhere yields null and the
     * callbacks do nothing.
     */
    private fun progressOf(header: View): ProgressBar? =
        (header as? ViewGroup)?.getChildAt(0) as? ProgressBar
}
