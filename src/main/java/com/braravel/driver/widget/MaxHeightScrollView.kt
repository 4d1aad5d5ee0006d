/*
 * Caps its own measured height by rewriting the height spec before ScrollView measures.
 */
package com.braravel.driver.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 最高不超过 maxHeight（px，0 为不限）的 ScrollView，内容更高时滚动。
 */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private var maxHeight = 0

    fun setMaxHeight(height: Int) {
        maxHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var spec = heightMeasureSpec
        if (maxHeight > 0) {
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            val size = MeasureSpec.getSize(heightMeasureSpec)
            // E.g. with maxHeight 300, a parent spec of EXACTLY 500 or UNSPECIFIED gives AT_MOST
            // 300, and AT_MOST 200 gives AT_MOST 200.
            val limit = if (mode == MeasureSpec.UNSPECIFIED) maxHeight else minOf(size, maxHeight)
            // AT_MOST lets the view be shorter than the limit when its content is.
            spec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, spec)
    }
}
