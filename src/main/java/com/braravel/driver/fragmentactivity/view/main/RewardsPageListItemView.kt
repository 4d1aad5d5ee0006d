/*
 * Renders one reward card record into an inflated layout and forwards taps on it. updateData
 * stores the record first, then binds the header, the two time texts, the action button and the
 * progress area. The click handlers and the deferred title indent read that stored record. The
 * detail link opens jumpUrl in a web page, and the action button hands the record's button to
 * callback, which is assigned from outside.
 */
package com.braravel.driver.fragmentactivity.view.main

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.binding.RewardsPageListItemBinding
import appbase.ImageLoader
import com.braravel.driver.data.response.RewardCardData
import com.braravel.driver.fragmentactivity.adapter.RewardsCenterListAdapter
import com.braravel.driver.util.DensityUtil
import com.braravel.driver.util.PriceFormatter
import com.braravel.driver.util.ViewUtils
import com.braravel.driver.web.WebViewPage

class RewardsPageListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val binding: RewardsPageListItemBinding =
        RewardsPageListItemBinding.inflate(LayoutInflater.from(context), this)

    var callback: RewardsCenterListAdapter.OnRewardButtonClickListener? = null

    /**
     * Last record passed to updateData; while it is null, both click handlers do nothing.
     */
    private var rewardData: RewardCardData? = null

    fun updateData(itemData: RewardCardData) {
        this.rewardData = itemData
        bindBasicInfo(itemData)
        bindRewardTime(itemData)
        bindReceiveTime(itemData)
        bindButton(itemData)
        bindProgress(itemData)
    }

    private fun bindBasicInfo(data: RewardCardData) {
        // actStatus 为 3 时整卡半透明
        binding.container.alpha = if (data.actStatus == 3) 0.5f else 1.0f

        // 任务类型名 + 背景色
        val bgColor = ViewUtils.parseColor(data.cardTypeBackColor, 0x1FE25159)
        // Both gradient stops get the same color, so the tag gets a flat fill with 4dp corners;
        // the second argument to parseColor is the fallback it is given.
        applyGradientBackground(binding.tvTaskType, 4f, intArrayOf(bgColor, bgColor))
        ViewUtils.setTextOrGone(binding.tvTaskType, data.cardTypeName, true)

        // cardTypeName 显示且 title 非空时，用 applyTitleIndent 让 title 缩进到标签后
        if (ViewUtils.isVisible(binding.tvTaskType) && !TextUtils.isEmpty(data.title)) {
            // The indent is applied only if the view still shows this record when the post runs.
            binding.tvTaskType.post { if (rewardData === data) applyTitleIndent(data) }
        } else {
            // Without a visible tag, the title is set as plain text with no indent span.
            ViewUtils.setText(binding.tvTitle, data.title)
        }
    }

    private fun bindRewardTime(data: RewardCardData) {
        ViewUtils.setText(binding.tvRewardTime, data.actDateRangeText)
    }

    private fun bindReceiveTime(data: RewardCardData) {
        ViewUtils.setText(binding.tvReceiveTime, data.ackTimeRangeText)
    }

    private fun bindButton(data: RewardCardData) {
        val button = data.button
        if (button != null && !TextUtils.isEmpty(button.text)) {
            binding.btnAction.visibility = View.VISIBLE
            ViewUtils.setText(binding.btnAction, button.text)

            // An empty buttonColor is replaced by an empty string and used as the border color,
            // alongside an empty fill color, a 36dp radius and a 1dp border, both converted to
            // pixels.
            val borderColor = if (!TextUtils.isEmpty(button.buttonColor)) button.buttonColor else ""
            val borderWidth = DensityUtil.dp2px(1f)
            ViewUtils.setRoundBackground(binding.btnAction, DensityUtil.dp2px(36f), "", borderColor, borderWidth)
        } else {
            binding.btnAction.visibility = View.GONE
        }
    }

    private fun bindProgress(data: RewardCardData) {
        val progress = data.progressInfo
        if (progress == null || TextUtils.isEmpty(progress.progressText)) {
            // progressInfo 缺失或无文本时隐藏两个进度组件
            binding.flRewardProgress.visibility = View.GONE
            binding.flProgress.visibility = View.GONE
            return
        }

        // A value of 2 shows the gradient bar with an icon; any other value shows the reward
        // progress layout, so exactly one of the two containers is visible after this branch.
        if (progress.progressBackType == 2) {
            binding.flProgress.visibility = View.VISIBLE
            binding.flRewardProgress.visibility = View.GONE

            ViewUtils.setText(binding.tvProgressText, progress.progressText)

            val leftColor = ViewUtils.parseColor(progress.backColorLeft, 0x33E25159)
            val rightColor = ViewUtils.parseColor(progress.backColorRight, 0x00E25159)
            // The left and right colors form a left-to-right gradient with 4dp corners.
            applyGradientBackground(binding.flProgress, 4f, intArrayOf(leftColor, rightColor))

            ImageLoader.load(binding.ivProgressIcon, context, progress.iconUrl) {
            }
        } else {
            binding.flRewardProgress.visibility = View.VISIBLE
            binding.flProgress.visibility = View.GONE

            ViewUtils.setText(binding.tvRewardProgressText, progress.progressText)

            if (progress.showAwardAmount == 1) {
                // The amount is passed both as a string and as its raw value, together with 16, an
                // empty string and Typeface.BOLD.
                val amountText = progress.awardAmount.toString() + ""
                ViewUtils.setTextOrGone(
                    binding.tvAwardAmount, PriceFormatter.format(amountText, progress.awardAmount, 16, "", Typeface.BOLD, context), true
                )
                // Visibility is set to VISIBLE after setTextOrGone, whatever that call decided.
                binding.tvAwardAmount.visibility = View.VISIBLE
            } else {
                binding.tvAwardAmount.visibility = View.GONE
            }
        }
    }

    /**
     * A null view is ignored, and null colors leave the drawable with no colors set; the gradient
     * always runs left to right, with the corner size given in dp and converted to pixels.
     */
    private fun applyGradientBackground(view: View?, cornerDp: Float, colors: IntArray?) {
        if (view == null) return
        val gd = GradientDrawable()
        if (colors != null) {
            gd.setColors(colors)
        }
        gd.gradientType = GradientDrawable.LINEAR_GRADIENT
        gd.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        gd.cornerRadius = DensityUtil.dp2px(cornerDp).toFloat()
        view.background = gd
    }

    private fun applyTitleIndent(data: RewardCardData) {
        // 用实际测量宽度；view 未 layout 时（width=0）回退固定值
        val tagWidthPx = binding.tvTaskType.width.takeIf { it > 0 } ?: DensityUtil.dp2px(50f)
        val gapPx = DensityUtil.dp2px(4f)
        // If the tag measures 120px and the 4dp gap is 12px, the first line starts 132px in; the
        // span's second argument of 0 puts wrapped lines back at the left edge.
        val indentPx = tagWidthPx + gapPx

        val s = SpannableString(data.title)
        // The span covers the whole title, and the !! relies on the isEmpty check made in
        // bindBasicInfo before this was posted.
        s.setSpan(LeadingMarginSpan.Standard(indentPx, 0), 0, data.title!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ViewUtils.setText(binding.tvTitle, s)
    }

    // #region 事件回调
    fun onDetailClick(view: View) {
        rewardData?.jumpUrl?.let { url ->
            if (url.isNotEmpty()) {
                // A null or empty jumpUrl opens nothing.
                WebViewPage.open(url, true, null)
            }
        }
    }

    fun onButtonClick(view: View) {
        val button = rewardData?.button ?: return
        // Only a record that has a button reaches the callback, and with no callback set the tap
        // is dropped.
        callback?.onButtonClick(button)
    }
    // #endregion

    init {
        bindListeners()
    }

    /**
     * Called from init, which runs after binding is inflated because the property is declared
     * above the init block.
     */
    private fun bindListeners() {
        binding.tvDetail.setOnClickListener {
            onDetailClick(it)
        }

        binding.btnAction.setOnClickListener {
            onButtonClick(it)
        }
    }
}
