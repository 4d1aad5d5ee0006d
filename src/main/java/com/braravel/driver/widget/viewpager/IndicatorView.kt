/*
 * Draws a page indicator: lineBackground fills the padded content box, and thumb covers one of
 * count equal segments separated by spacing. setCount and setCurrent only store values and
 * invalidate, and drawLine works out the geometry at draw time.
 */
package com.braravel.driver.widget.viewpager

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * 翻页指示器：在视图宽度内把 count 页等分，底线画 lineBackground，当前页的那一段画 thumb。
 * 页数由 BannerViewPager 在翻页时更新。
 */
class IndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var thumb: Drawable? = null
    private var lineBackground: Drawable? = null
    private var style = IndicatorStyle.LINE
    private var spacing = 0
    private var count = 0
    private var position = 0
    private var positionOffset = 0f

    fun setThumbDrawable(drawable: Drawable?) {
        thumb = drawable
        invalidate()
    }

    fun setLineBackground(drawable: Drawable?) {
        lineBackground = drawable
        invalidate()
    }

    fun setStyle(style: IndicatorStyle) {
        this.style = style
        invalidate()
    }

    /** 各段之间的间距，单位 px。 */
    fun setSpacing(spacing: Int) {
        this.spacing = spacing.coerceAtLeast(0)
        invalidate()
    }

    fun setCount(count: Int) {
        this.count = count.coerceAtLeast(0)
        // Keeps position inside a smaller count; for example, going from count 5 to 3 moves
        // position 4 to 2, and a count of zero gives 0.
        if (position >= this.count) {
            position = (this.count - 1).coerceAtLeast(0)
            positionOffset = 0f
        }
        invalidate()
    }

    /** 当前页，以及向下一页滑过的比例（0 到 1）。 */
    fun setCurrent(position: Int, positionOffset: Float = 0f) {
        this.position = position
        this.positionOffset = positionOffset
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no pages nothing is drawn, background included.
        if (count <= 0) return
        when (style) {
            IndicatorStyle.LINE -> drawLine(canvas)
        }
    }

    private fun drawLine(canvas: Canvas) {
        val left = paddingLeft
        val top = paddingTop
        val right = width - paddingRight
        val bottom = height - paddingBottom
        if (right <= left || bottom <= top) return
        lineBackground?.let {
            it.setBounds(left, top, right, bottom)
            it.draw(canvas)
        }
        // Example: 300 px wide, 3 pages and spacing 6 give (300 - 12) / 3 = 96 px per segment.
        val segment = (right - left - spacing * (count - 1)).toFloat() / count
        // Spacing can use up the whole width; then only the background is drawn.
        if (segment <= 0f) return
        // Example with left at 0: position 1 and offset 0.5 give 1.5 × 102 = 153, so mid-swipe the
        // thumb spans 153 to 249.
        val start = left + (position + positionOffset) * (segment + spacing)
        thumb?.let {
            it.setBounds(start.toInt(), top, (start + segment).toInt(), bottom)
            it.draw(canvas)
        }
    }
}
