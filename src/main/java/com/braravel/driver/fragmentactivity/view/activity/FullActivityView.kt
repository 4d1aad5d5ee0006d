/*
 * Requests the popup list for a page type. When the reply has code 0 and a non-empty list, it
 * pages through the popups in an overlay and makes itself visible. The layout binding and the
 * banner pager are created on the first such reply and then reused, so later replies only replace
 * the data. Closing just hides the view, and isActivityShowing reads that visibility.
 */
package com.braravel.driver.fragmentactivity.view.activity

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
 * 活动弹层：取一个页面类型的弹框列表，有弹框时盖在页面上逐页显示，关闭按钮收起。
 */
class FullActivityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Both stay null until the first non-empty reply reaches show.
     */
    private var binding: MainFullActivityBinding? = null
    private var pager: BannerViewPager<PopupListResponse.PopupData>? = null

    /**
     * Each page is a centered text view on white with 24 dp padding.
     */
    private val popupAdapter = object : BannerAdapter<PopupListResponse.PopupData>() {
        override fun createView(parent: ViewGroup, item: PopupListResponse.PopupData, position: Int): View {
            val text = TextView(parent.context)
            text.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            text.gravity = Gravity.CENTER
            text.setBackgroundResource(R.color.white)
            text.setTextColor(ResourcesCompat.getColor(resources, R.color.text_black_11, null))
            val padding = DensityUtil.dp2px(24)
            text.setPadding(padding, padding, padding, padding)
            // Null parts are skipped: a title alone gives one line, and a title with content gives
            // two lines joined by a newline.
            text.text = listOfNotNull(item.title, item.content).joinToString("\n")
            return text
        }
    }

    init {
        // Hidden until show runs, so a failed or empty request leaves the page underneath
        // untouched.
        visibility = GONE
    }

    /** 取 pageType 的弹框；有弹框时显示，没有或请求失败时不显示。 */
    fun showActivity(pageType: Int) {
        // Creates a new service per call and does not cancel earlier requests, so every reply with
        // data calls show again.
        val service = PopupListService(context)
        service.pageType = pageType
        service.request(object : ResponseCallback<PopupListResponse> {
            override fun onResponse(service: INetService<PopupListResponse>, response: PopupListResponse?, code: Int) {
                val list = response?.data?.list
                // A null response, a nonzero code or an empty list does nothing and leaves a popup
                // already on screen as it is.
                if (response?.code == 0 && !list.isNullOrEmpty()) {
                    show(list)
                }
            }
        })
    }

    fun isActivityShowing(): Boolean = visibility == VISIBLE

    fun dismissActivity() {
        visibility = GONE
    }

    private fun show(list: List<PopupListResponse.PopupData>) {
        // Inflates and attaches the layout once; later calls reuse the stored binding.
        val shown = binding ?: MainFullActivityBinding.inflate(LayoutInflater.from(context), this, true).also {
            binding = it
            // 弹层挡住下面页面的点击。
            it.rootLayout.isClickable = true
            it.activityClose.setOnClickListener { dismissActivity() }
            it.activityIndicator.setThumbDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.shape_indicator_activity_banner_selected, null)
            )
            it.activityIndicator.setLineBackground(
                ResourcesCompat.getDrawable(resources, R.drawable.rentcar_indicator_activity_banner_default, null)
            )
            it.activityIndicator.setStyle(IndicatorStyle.LINE)
        }
        val banner = pager ?: BannerViewPager(context, shown.activityViewpager, shown.activityIndicator, null, popupAdapter)
            .also {
                it.bind(context, popupAdapter)
                pager = it
            }
        banner.setData(list)
        banner.refresh()
        // The indicator shows only for several popups: two pages show it, one page hides it.
        ViewUtils.setVisible(shown.activityIndicator, list.size > 1)
        visibility = VISIBLE
    }

    /** 服务中页面的订单状态：弹框列表不按订单状态区分，弹层不随之变化。 */
    fun updateStatus(status: Int) {
    }
}
