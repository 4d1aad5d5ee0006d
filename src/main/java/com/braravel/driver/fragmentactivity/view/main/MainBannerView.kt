/*
 * Builds a banner carousel in code: a ViewPager filling the view and a line indicator near the
 * bottom, clipped to rounded corners. For an empty list setData hides the whole view. Otherwise it
 * creates one BannerViewPager on first use, gives it the list, shows the indicator only for
 * several pages and starts auto scroll. Unless the parent fixes the height, onMeasure derives it
 * from the width.
 */
package com.braravel.driver.fragmentactivity.view.main

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import appbase.ImageLoader
import com.braravel.driver.data.response.BannerListResponse
import com.braravel.driver.jijicx.R
import com.braravel.driver.util.DensityUtil
import com.braravel.driver.util.ViewUtils
import com.braravel.driver.web.WebViewPage
import com.braravel.driver.widget.viewpager.BannerAdapter
import com.braravel.driver.widget.viewpager.BannerViewPager
import com.braravel.driver.widget.viewpager.IndicatorStyle
import com.braravel.driver.widget.viewpager.IndicatorView

/**
 * Banner 轮播：每页一张 banner 图，点开它的跳转地址；多于一页时显示指示器并自动翻页。
 * 没有数据时不显示。高度按宽度的固定比例。
 */
class MainBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewPager = ViewPager(context)
    private val indicator = IndicatorView(context)
    /**
     * Created on the first non-empty setData and reused, so the adapter binding and the scroll
     * interval are set only once.
     */
    private var bannerPager: BannerViewPager<BannerListResponse.BannerData>? = null

    private val bannerAdapter = object : BannerAdapter<BannerListResponse.BannerData>() {
        override fun createView(parent: ViewGroup, item: BannerListResponse.BannerData, position: Int): View {
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            // A failed picture load falls back to a placeholder image.
            ImageLoader.load(image, parent.context, item.picInfo?.pic) {
                onError = { image.setImageResource(R.drawable.ic_placeholder) }
            }
            image.setOnClickListener {
                // WebViewPage.open ignores an empty url, so a banner without a jump does nothing.
                WebViewPage.open(item.jumpInfo?.jumpUrl, true, null)
            }
            return image
        }
    }

    init {
        // Added first so that the indicator, added later, draws on top of the pages.
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        indicator.setThumbDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.shape_indicator_activity_banner_selected, null)
        )
        indicator.setLineBackground(
            ResourcesCompat.getDrawable(resources, R.drawable.rentcar_indicator_activity_banner_default, null)
        )
        indicator.setStyle(IndicatorStyle.LINE)
        indicator.setSpacing(0)
        // The indicator is 40 by 3 dp, centered horizontally and 8 dp above the bottom edge.
        addView(
            indicator,
            LayoutParams(DensityUtil.dp2px(40), DensityUtil.dp2px(3), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                .apply { bottomMargin = DensityUtil.dp2px(8) }
        )
        // 圆角裁剪。
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Uses the current size on each call, so the 8 dp corners follow resizes.
                outline.setRoundRect(0, 0, view.width, view.height, DensityUtil.dp2px(8).toFloat())
            }
        }
        // Without this the outline would only shape shadows, and the pages would not be clipped.
        clipToOutline = true
        // 数据到来前不占位置。
        visibility = View.GONE
    }

    /** 显示这些 banner；列表为空时隐藏整个轮播。 */
    fun setData(list: ArrayList<BannerListResponse.BannerData>) {
        if (list.isEmpty()) {
            // Stops scrolling on an existing pager before hiding; the pager keeps its old data.
            bannerPager?.setAutoScroll(false)
            ViewUtils.setVisible(this, false)
            return
        }
        ViewUtils.setVisible(this, true)
        val pager = bannerPager ?: createPager().also { bannerPager = it }
        pager.setData(list)
        pager.refresh()
        ViewUtils.setVisible(indicator, list.size > 1)
        // Auto scroll is switched on and started for any non-empty list, a single page included.
        pager.setAutoScroll(true)
        pager.start()
    }

    private fun createPager(): BannerViewPager<BannerListResponse.BannerData> {
        val pager = BannerViewPager(context, viewPager, indicator, null, bannerAdapter)
        // Pages advance every 5000 ms.
        pager.setAutoScrollInterval(AUTO_SCROLL_INTERVAL_MS)
        pager.bind(context, bannerAdapter)
        return pager
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A ViewPager has no height of its own, so unless the parent fixes one the height follows
        // the width.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // A fixed height from the parent is used as given.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // For a 343 px width, 343 × 100 / 343 gives a 100 px height; a 686 px width gives 200 px.
        val height = (MeasureSpec.getSize(widthMeasureSpec) * HEIGHT_RATIO).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    private companion object {
        // 高:宽 = 100:343。
        const val HEIGHT_RATIO = 100f / 343f
        const val AUTO_SCROLL_INTERVAL_MS = 5000
    }
}
