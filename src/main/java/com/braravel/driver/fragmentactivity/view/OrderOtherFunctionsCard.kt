/*
 * A card that offers report and call actions for one order, built on a binding it inflates into
 * itself. setOrderData stores the order and shows or hides the report button based on whether a
 * report URL exists. Both click handlers read that stored order, so until it is set the buttons do
 * nothing. setKeepSpace only changes how later setOrderData calls hide the button, so it must be
 * called first.
 */
package com.braravel.driver.fragmentactivity.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.braravel.driver.data.response.OrderDetailResponse
import com.braravel.driver.util.Navigator
import com.braravel.driver.util.ToastUtil
import com.braravel.driver.web.WebViewPage

import databinding.ViewOrderOtherFunctionsCardBinding

class OrderOtherFunctionsCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val binding = ViewOrderOtherFunctionsCardBinding.inflate(LayoutInflater.from(context), this)
    private var orderData: OrderDetailResponse.OrderDetailData? = null
    /**
     * True hides the report button as INVISIBLE, keeping its layout space; false uses GONE.
     */
    private var keepSpace: Boolean = true

    init {
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.reportButton.setOnClickListener(::onReportClick)
        binding.callButton.setOnClickListener(::onCallClick)
    }

    private fun onReportClick(view: View) {
        openReportPage()
    }

    private fun onCallClick(view: View) {
        // A tap before setOrderData gives a non-null order is ignored.
        val data = orderData ?: return
        Navigator.dial(data.customerServicePhone)
    }

    private fun openReportPage() {
        val data = orderData ?: return
        val reportData = data.reportBtn
        if (reportData != null) {
            if (reportData.expireTime > 0) {
                // Expiry time is in seconds; a set time already in the past means the report has expired
                val currentTime = System.currentTimeMillis() / 1000
                val expireTime = reportData.expireTime
                // Expiry is in seconds. Example: expireTime 100 at current time 200 shows the
                // toast and stops; expireTime equal to the current time still counts as valid.
                if (expireTime in 1 until currentTime) {
                    ToastUtil.show("已过报备有效期")
                    return
                }
            }
            val reportUrl = reportData.url
            // With no URL the tap silently does nothing.
            if (!TextUtils.isEmpty(reportUrl)) {
                WebViewPage.open(reportUrl, true, null)
            }
        }
    }

    fun setOrderData(data: OrderDetailResponse.OrderDetailData?) {
        this.orderData = data
        val reportData = data?.reportBtn
        val reportUrl = reportData?.url
        // A null order, a null reportBtn and an empty URL all take the hidden branch.
        if (!TextUtils.isEmpty(reportUrl)) {
            binding.reportButton.visibility = VISIBLE
        } else {
            // Read here, so changing keepSpace later has no effect until the next setOrderData.
            if (keepSpace) {
                binding.reportButton.visibility = INVISIBLE
            } else {
                binding.reportButton.visibility = GONE
            }
        }
    }

    fun setKeepSpace(keepSpace: Boolean) {
        this.keepSpace = keepSpace
    }
}
