/*
 * Asks for one order's details: orderId goes out as order_no, empty when null, and the answer is
 * parsed into OrderDetailResponse.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.OrderDetailResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 订单详情
 */
class OrderDetailService(context: Context?) : BaseService<OrderDetailResponse>(context) {

    var orderId: String? = null

    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also {
            it["order_no"] = orderId ?: ""
        }
    }

    override fun getApiPath(): String {
        return ApiPaths.byIndex(100)
    }
}
