/*
 * Sends one status step for an order along with the driver's position; status, lat and lng are
 * always sent, and if never set they go out as 0, 0.0 and 0.0.
 */
package com.braravel.driver.data.request

import android.content.Context
import api.ApiPaths
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.req.base.service.BaseService

/**
 * 服务中订单状态推进：在 status 状态下确认（到达上车点、乘客已上车、到达目的地），带上司机位置
 */
class OrderStatusReportService(context: Context) : BaseService<CommonResponse>(context) {

    var orderNo: String? = null
    var status: Int = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also {
            it["order_no"] = orderNo ?: ""
            it["status"] = status.toString()
            // A coordinate such as 31.2304 is sent as that same decimal text.
            it["lat"] = latitude.toString()
            it["lng"] = longitude.toString()
        }
    }

    override fun getApiPath(): String {
        return ApiPaths.byIndex(121)
    }
}
