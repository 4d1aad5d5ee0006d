/*
 * Builds the listen-order request from three optional fields, each added to the post parameters
 * only when set; with none of them set the request carries just the base parameters.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.constant.DriverOperationType
import com.braravel.driver.data.response.ListenOrderResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 听单状态：读取司机的听单状态；带上操作时先出车或收车。
 */
class ListenOrderService(context: Context?) : BaseService<ListenOrderResponse>(context) {

    var orderId: String? = null
    var operation: DriverOperationType? = null

    // 人脸核验通过的设备号，核验后出车时带上
    var deviceId: String? = null

    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also { params ->
            orderId?.let { params["order_no"] = it }
            // The enum name is sent as text, so DISPATCH or RETURN, never an ordinal.
            operation?.let { params["operation"] = it.name }
            deviceId?.let { params["x_device_id"] = it }
        }
    }

    override fun getApiPath(): String {
        return ApiPaths.byIndex(2)
    }
}
