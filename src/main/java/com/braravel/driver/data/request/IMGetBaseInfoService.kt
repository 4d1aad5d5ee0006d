/*
 * Sends a single order number and parses the answer into IMBaseInfoResponse; a null orderId is
 * still sent, as an empty order_no, rather than left out.
 */
package com.braravel.driver.data.request

import android.content.Context
import api.ApiPaths
import com.braravel.driver.data.response.IMBaseInfoResponse
import com.braravel.driver.req.base.service.BaseService

/**
 * 订单的 IM 基础信息（能否联系乘客）
 */
class IMGetBaseInfoService(context: Context) : BaseService<IMBaseInfoResponse>(context) {

    var orderId: String? = null

    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also {
            it["order_no"] = orderId ?: ""
        }
    }

    override fun getApiPath(): String {
        return ApiPaths.byIndex(120)
    }
}
