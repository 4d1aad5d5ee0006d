/*
 * Displays one full reward card and routes its two tap targets. The card body opens the card's
 * jumpUrl in a web page, and the confirm view hands the card's button info to the public callback.
 * bindData stores the card, passes four text fields through ViewUtils.setTextOrGone and then
 * styles or hides the confirm view from the button info.
 */
package com.braravel.driver.fragmentactivity.view.main

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.binding.RewardsCenterMainItemBinding
import com.braravel.driver.data.response.RewardCardData
import com.braravel.driver.fragmentactivity.adapter.RewardCardAdapter
import com.braravel.driver.util.DensityUtil
import com.braravel.driver.util.ViewUtils
import com.braravel.driver.web.WebViewPage

class MainRewardsCenterItemCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Public so the owner can assign it directly; while it is null, confirm taps are ignored.
     */
    var callback: RewardCardAdapter.RewardCardActionCallback? = null
    /**
     * This is null until bindData. While it is null, a body tap does nothing and a confirm tap
     * passes null to the callback.
     */
    private var data: RewardCardData? = null

    private val binding = RewardsCenterMainItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.rlRewardCardContainer.setOnClickListener { openWebPage(it) }
        binding.tvRewardItemConfirm.setOnClickListener { onActionClicked(it) }
    }

    private fun openWebPage(view: View) {
        data?.let { WebViewPage.open(it.jumpUrl, true, null) }
    }

    private fun onActionClicked(view: View) {
        callback?.onAction(data?.button)
    }

    fun bindData(cardData: RewardCardData) {
        this.data = cardData

        ViewUtils.setTextOrGone(binding.tvRewardCardMainTitle, cardData.mainTitle, true)
        ViewUtils.setTextOrGone(binding.tvRewardItemTitle, cardData.title, true)
        ViewUtils.setTextOrGone(binding.tvRewardItemData, cardData.actDateRangeText, true)
        ViewUtils.setTextOrGone(binding.tvRewardItemTip, cardData.ackTimeRangeText, true)

        val buttonInfo = cardData.button
        if (buttonInfo != null) {
            if (!TextUtils.isEmpty(buttonInfo.buttonColor)) {
                // Only a non-empty color replaces the background, using a 36dp corner radius
                // converted to pixels. An empty color leaves whatever background the view already
                // had, including one from an earlier bind.
                ViewUtils.setRoundBackground(binding.tvRewardItemConfirm, DensityUtil.dp2px(36f), buttonInfo.buttonColor, "", 0)
            }
            ViewUtils.setTextOrGone(binding.tvRewardItemConfirm, buttonInfo.text, true)
        } else {
            // When there is no button info, the confirm view is hidden.
            ViewUtils.setVisible(binding.tvRewardItemConfirm, false)
        }
    }
}
