/*
 * Shows the destination and remaining-time text for an order and forwards navigate-button taps to
 * the host.
 */
package com.braravel.driver.fragmentactivity.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.LightNaviTopPanelBinding
import com.braravel.driver.data.response.OrderDetailResponse

/**
 * 轻导航顶部面板：目的地（去接乘客时为上车点，行程中为终点）、剩余距离与时间、发起导航。
 */
class LightNaviTopPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LightNaviTopPanelBinding.inflate(LayoutInflater.from(context), this)

    fun setRemainText(text: String) {
        binding.etaText.text = text
    }

    fun setOnNaviClickListener(listener: () -> Unit) {
        // Each call replaces the button's previous listener.
        binding.navigateButton.setOnClickListener { listener() }
    }

    fun bind(data: OrderDetailResponse.OrderDetailData) {
        // Only status 4 shows the end name; any other status, including ones outside a trip, shows
        // the start name.
        binding.destinationText.text = if (data.status == 4) data.endName else data.startName
    }
}
