/*
 * Ends the after-sales service for one order. It posts order_no and is_close, together with the
 * base parameters, to the path at ApiPaths index 12.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 司机出发页-售后结束服务请求类
 */
class SetEndAfterOrderService(context: Context) : BaseService<CommonResponse>(context) {

    var orderNo: String? = null
    var isClose: Int = 0

    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also {
            // A null orderNo is sent as an empty string. isClose goes out as decimal text, "0"
            // unless the caller sets it.
            it["order_no"] = orderNo ?: ""
            it["is_close"] = isClose.toString()
        }
    }

    override fun getApiPath(): String {
        return ApiPaths.byIndex(12)
    }
}
