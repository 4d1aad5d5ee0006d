/*
 * Builds a tab as a vertical stack: a one-line title above a small rounded bar in the theme color.
 * Selection drives the look, because setSelected goes through updateSelectedStyle, which switches
 * the title between bold dark and regular grey and shows or hides the bar. applyConfig only
 * resizes the bar, using the same fixed width the constructor gives it.
 */
package com.braravel.driver.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braravel.driver.jijicx.R
import com.braravel.driver.util.DensityUtil

/**
 * 一个 Tab：标题，下面一条指示器。选中时标题加粗变深并显示指示器。
 */
class TabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** 指示器宽度的定法。 */
    enum class IndicatorWidthMode {
        /** 固定宽度，不随标题变化。 */
        CUSTOM
    }

    private val titleView = TextView(context)
    private val indicatorView = View(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val padding = DensityUtil.dp2px(8)
        setPadding(0, padding, 0, padding)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        titleView.gravity = Gravity.CENTER
        titleView.maxLines = 1
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        indicatorView.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.theme_color))
            cornerRadius = DensityUtil.dp2px(2).toFloat()
        }
        // The bar starts at the same fixed width that applyConfig uses, so a tab looks the same
        // whether or not a config is applied.
        addView(indicatorView, LayoutParams(CUSTOM_INDICATOR_WIDTH, DensityUtil.dp2px(3)).apply {
            topMargin = DensityUtil.dp2px(4)
        })
        // Applies the unselected look once the children exist, since any earlier setSelected call
        // returned early.
        updateSelectedStyle()
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    /** 按配置摆放指示器。 */
    fun applyConfig(config: TabIndicatorConfig) {
        val params = indicatorView.layoutParams
        params.width = when (config.widthMode) {
            IndicatorWidthMode.CUSTOM -> CUSTOM_INDICATOR_WIDTH
        }
        // Reassigning the params, not just changing them, is what makes the view lay out again
        // with the new width.
        indicatorView.layoutParams = params
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateSelectedStyle()
    }

    private fun updateSelectedStyle() {
        // setSelected may run from the super constructor, before the child views exist.
        @Suppress("SENSELESS_COMPARISON")
        if (titleView == null || indicatorView == null) return
        val selected = isSelected
        titleView.setTextColor(
            ContextCompat.getColor(context, if (selected) R.color.text_black_11 else R.color.text_grey_5C6373)
        )
        titleView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // INVISIBLE rather than GONE keeps the bar's space, so the tab's height does not change
        // when selection toggles.
        indicatorView.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    private companion object {
        /**
         * A getter, so dp2px runs on every read instead of once.
         */
        val CUSTOM_INDICATOR_WIDTH: Int get() = DensityUtil.dp2px(16)
    }
}
