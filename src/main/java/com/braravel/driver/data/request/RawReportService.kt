/*
 * Reports a deviation for one order by posting its number together with a timestamp. The timestamp
 * is taken at the moment buildPostParam runs, not when the service is created, and the request
 * goes to the path at ApiPaths index 47.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 司机偏离上报
 */
class RawReportService(context: Context) : BaseService<CommonResponse>(context) {

    var orderNo: String? = null
    override fun getApiPath(): String {
        return ApiPaths.byIndex(47)
    }

    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also {
            it["order_no"] = orderNo ?: ""
            // Whole seconds since the epoch, made by integer division of milliseconds. For
            // example, 1234567 ms becomes "1234".
            it["deviation_time"] = (System.currentTimeMillis() / 1000).toString()
        }
    }

}
