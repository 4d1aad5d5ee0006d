package com.braravel.driver.fragmentactivity.view.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.binding.MainFullActivityBinding
import callback.ResponseCallback
import com.braravel.driver.data.request.PopupListService
import com.braravel.driver.data.response.PopupListResponse
import com.braravel.driver.jijicx.R
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.util.DensityUtil
import com.braravel.driver.util.ViewUtils
import com.braravel.driver.widget.viewpager.BannerAdapter
import com.braravel.driver.widget.viewpager.BannerViewPager
import com.braravel.driver.widget.viewpager.IndicatorStyle

/**
 * 活动弹层：盖在页面上，一页一个活动，多于一个时显示指示器；关闭按钮收起。
 */
class FullActivityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = MainFullActivityBinding.inflate(LayoutInflater.from(context), this, true)
    private var pager: BannerViewPager<PopupListResponse.PopupItem>? = null

    private val popupAdapter = object : BannerAdapter<PopupListResponse.PopupItem>() {
        override fun createView(parent: ViewGroup, item: PopupListResponse.PopupItem, position: Int): View {
            val padding = DensityUtil.dp2px(24)
            return LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(padding, padding, padding, padding)
                setBackgroundColor(Color.WHITE)
                addView(TextView(context).apply {
                    text = item.title
                    textSize = 18f
                    setTextColor(Color.BLACK)
                    typeface = Typeface.DEFAULT_BOLD
                })
                addView(TextView(context).apply {
                    text = item.content
                    textSize = 15f
                    setTextColor(Color.DKGRAY)
                    setPadding(0, padding / 2, 0, 0)
                })
            }
        }
    }

    init {
        binding.activityIndicator.setThumbDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.shape_indicator_activity_banner_selected, null)
        )
        binding.activityIndicator.setLineBackground(
            ResourcesCompat.getDrawable(resources, R.drawable.rentcar_indicator_activity_banner_default, null)
        )
        binding.activityIndicator.setStyle(IndicatorStyle.LINE)
        binding.activityIndicator.setSpacing(0)
        binding.activityClose.setOnClickListener { dismissActivity() }
        visibility = View.GONE
    }

    /**
     * 读取 pageType 那一页的活动并弹出；没有活动时不显示。
     */
    fun showActivity(pageType: Int) {
        val service = PopupListService(context)
        service.pageType = pageType
        service.request(object : ResponseCallback<PopupListResponse> {
            override fun onResponse(netService: INetService<PopupListResponse>, response: PopupListResponse?, requestCode: Int) {
                val list = response?.data?.list
                if (response == null || response.code != 0 || list.isNullOrEmpty()) return
                val pager = pager ?: BannerViewPager(context, binding.activityViewpager, binding.activityIndicator, null, popupAdapter)
                    .also { it.bind(context, popupAdapter); pager = it }
                pager.setData(list)
                pager.refresh()
                ViewUtils.setVisible(binding.activityIndicator, list.size > 1)
                visibility = View.VISIBLE
            }
        })
    }

    fun isActivityShowing(): Boolean = visibility == View.VISIBLE

    fun dismissActivity() {
        visibility = View.GONE
    }
}
