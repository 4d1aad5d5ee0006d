/*
 * Rounds the corners of this RelativeLayout by giving it an outline provider that reports a
 * rounded rectangle of the view's current size, then clipping all drawing, children included, to
 * that outline.
 */
package com.braravel.driver.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import com.braravel.driver.util.DensityUtil

/**
 * 圆角的 RelativeLayout：自身和子视图都裁成圆角。半径默认 8dp（卡片的圆角）。
 */
class RoundCornerRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /** 圆角半径，单位 px。 */
    var cornerRadius: Float = DensityUtil.dp2px(8).toFloat()
        set(value) {
            field = value
            // Outlines are kept until invalidated, so without this a new radius would not show.
            invalidateOutline()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }
}
