/*
 * Shows a compact rewards card whose tap opens the rewards-center page and plays a spoken cue.
 * bindData fills the title and description and remembers a tab index, which the click handler
 * later passes to the page in a Bundle.
 */
package com.braravel.driver.fragmentactivity.view.main

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import appbase.AppContext
import app.binding.RewardsCenterItemBinding
import com.braravel.driver.tts.TtsManager
import com.braravel.driver.data.response.RewardCardData
import com.braravel.driver.fragmentactivity.RewardsCenterPage
import com.braravel.driver.tts.CustomTTSScene
import com.braravel.driver.util.ViewUtils

class MainRewardsCenterDefaultItemCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * This is -1 until bindData runs, and a tap before binding still opens the page with -1 under
     * "selectedTabIndex".
     */
    private var selectedIndex: Int = -1
    private val binding = RewardsCenterItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        setupClickListener()
    }

    private fun setupClickListener() {
        binding.rewardCardContainer.setOnClickListener { onCardClicked(it) }
    }

    private fun onCardClicked(view: View) {
        val bundle = Bundle()
        bundle.putInt("selectedTabIndex", selectedIndex)
        AppContext.openPage(RewardsCenterPage::class.java, bundle)
        // Speech is requested right after the open call, so every tap does both, whatever tab
        // index was bound.
        TtsManager.speak(CustomTTSScene.OPEN_REWARD)
    }

    fun bindData(cardData: RewardCardData, selectedTabIndex: Int) {
        this.selectedIndex = selectedTabIndex
        ViewUtils.setText(binding.rewardCardTitle, cardData.mainTitle)
        ViewUtils.setTextOrGone(binding.rewardCardDesc, cardData.title, true)
    }
}
