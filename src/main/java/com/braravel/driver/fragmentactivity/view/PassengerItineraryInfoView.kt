/*
 * Fills the start and end rows and a time row through ViewUtils helpers.
 */
package com.braravel.driver.fragmentactivity.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewPassengerItineraryInfoBinding
import com.braravel.driver.util.ViewUtils

/**
 * 乘客行程：起点、终点，下面一行为时间（空时不显示）。
 */
class PassengerItineraryInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPassengerItineraryInfoBinding.inflate(LayoutInflater.from(context), this)

    fun setItinerary(start: String?, end: String?, time: String?) {
        ViewUtils.setText(binding.startName, start)
        ViewUtils.setText(binding.endName, end)
        ViewUtils.setTextOrGone(binding.phoneDesc, time, true)
        // The whole phone container hides for a null or empty time, so an empty string leaves no
        // blank row, while any non-empty time, even a single space, shows it.
        ViewUtils.setVisible(binding.phoneContainer, !time.isNullOrEmpty())
    }
}
