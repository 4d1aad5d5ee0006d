/*
 * Inflates a user-center block with four tappable entries. One opens MyTripPage, and the other
 * three open URLs taken from baseInfo in a web page. baseInfo is assigned from outside; until it
 * is set, or when a URL is null, the link taps do nothing, while the trip entry always opens.
 */
package com.braravel.driver.fragmentactivity.view.usercenter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.binding.DriverFunctionBinding
import appbase.AppContext
import com.braravel.driver.data.response.UserCenterResponse
import com.braravel.driver.fragmentactivity.MyTripPage
import com.braravel.driver.web.WebViewPage

class DriverFunctionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val binding: DriverFunctionBinding =
        DriverFunctionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read when a tap happens, so assigning a new value changes where later taps lead without any
     * rebinding.
     */
    var baseInfo: UserCenterResponse.BaseInfo? = null

    fun onMyTripClick(view: View) {
        AppContext.openPage(MyTripPage::class.java, null)
    }

    fun onFirstLinkClick(view: View) {
        baseInfo?.firstLinkUrl?.let { WebViewPage.open(it, true, null) }
    }

    fun onSecondLinkClick(view: View) {
        baseInfo?.secondLinkUrl?.let { WebViewPage.open(it, true, null) }
    }

    fun onThirdLinkClick(view: View) {
        baseInfo?.thirdLinkUrl?.let { WebViewPage.open(it, true, null) }
    }

    init {
        bindListeners()
    }

    /**
     * Runs from init, after binding has been inflated and attached, because that property is
     * declared earlier.
     */
    private fun bindListeners() {
        binding.clMyTrip.setOnClickListener {
            onMyTripClick(it)
        }

        binding.tvFirstLink.setOnClickListener {
            onFirstLinkClick(it)
        }

        binding.tvSecondLink.setOnClickListener {
            onSecondLinkClick(it)
        }

        binding.tvThirdLink.setOnClickListener {
            onThirdLinkClick(it)
        }
    }
}
