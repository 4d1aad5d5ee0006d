/*
 * Fills the order card from the start and end names and the optional card info, and passes the tag
 * list to the flow layout.
 */
package com.braravel.driver.fragmentactivity.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewOrderPlayBinding
import com.braravel.driver.data.response.OrderDetailResponse

/**
 * 接单后的订单卡片：起终点、距离、预估价、标签。
 */
class OrderPlayCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewOrderPlayBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Starts hidden, and show never changes visibility, so the caller must make the card
        // visible itself.
        visibility = GONE
    }

    fun show(startName: String, endName: String, cardInfo: OrderDetailResponse.CardInfo?) {
        binding.startName.text = startName
        binding.endName.text = endName
        // With a null cardInfo these fields get null text and the flow layout gets a null tag
        // list.
        binding.distance.text = cardInfo?.distance
        binding.totalDistance.text = cardInfo?.totalDistance
        binding.estimatedPrice.text = cardInfo?.estimatedPrice
        binding.topTextStatusLabel.text = cardInfo?.labelText
        binding.labelRightText.text = cardInfo?.labelRightText
        binding.tipFlowLayout.setTags(cardInfo?.tagList)
    }
}
