/*
 * Shows the passenger's trip and contact entries and turns taps into action codes for one
 * listener. The host sets the listener, fills the text with bind and shows the IM entry through
 * updateContactState.
 */
package com.braravel.driver.fragmentactivity.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.PassengerTripInfoBinding
import com.braravel.driver.data.response.OrderDetailResponse
import com.braravel.driver.util.ViewUtils

/**
 * 轻导航底部面板：乘客的行程与联系方式。操作 1 为更多，2 为联系乘客（电话或 IM）。
 */
class LightNaviBottomPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = PassengerTripInfoBinding.inflate(LayoutInflater.from(context), this)

    private var actionListener: ((Int) -> Unit)? = null

    init {
        // Taps that come before a listener is set are dropped.
        binding.passengerCancelOrder.setOnClickListener { actionListener?.invoke(1) }
        binding.passengerPhoneContainer.setOnClickListener { actionListener?.invoke(2) }
        // IM reports the same code 2 as the phone entry, so the listener cannot tell them apart.
        binding.iMContainer.setOnClickListener { actionListener?.invoke(2) }
        ViewUtils.setVisible(binding.passengerDrunk, false)
        // IM stays hidden until updateContactState(true) is called.
        ViewUtils.setVisible(binding.iMContainer, false)
    }

    fun setOnActionClickListener(listener: (Int) -> Unit) {
        // Replaces any earlier listener.
        actionListener = listener
    }

    fun bind(data: OrderDetailResponse.OrderDetailData) {
        binding.passengerStartName.text = data.startName
        binding.passengerEndName.text = data.endName
        binding.passengerPhoneNumber.text = data.passengerName
    }

    /** 能否经 IM 联系乘客。 */
    fun updateContactState(enabled: Boolean) {
        ViewUtils.setVisible(binding.iMContainer, enabled)
    }
}
