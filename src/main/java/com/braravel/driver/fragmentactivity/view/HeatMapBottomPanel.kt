/*
 * A bottom panel inflated into a FrameLayout that lets the caller attach a handler to its
 * navigation button and fill three text views. Each text setter passes its string to
 * ViewUtils.setTextOrGone with the same false flag.
 */
package com.braravel.driver.fragmentactivity.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.HeatMapBottomPanelBinding
import com.braravel.driver.util.ViewUtils

class HeatMapBottomPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = HeatMapBottomPanelBinding.inflate(LayoutInflater.from(context), this)

    fun bindSwitchProNaviClick(click: () -> Unit) {
        // Each call replaces the previous handler, and the lambda runs on every tap.
        binding.naviBtn.setOnClickListener { click() }
    }

    fun setSubtitle(text: String?) {
        ViewUtils.setTextOrGone(binding.subtitle, text, false)
    }

    fun setDistanceText(text: String?) {
        ViewUtils.setTextOrGone(binding.distanceTv, text, false)
    }

    fun setPositionText(text: String?) {
        ViewUtils.setTextOrGone(binding.positionTv, text, false)
    }

}
