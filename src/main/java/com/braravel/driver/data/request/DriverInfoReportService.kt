package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.req.base.service.BaseService
import com.google.gson.Gson
import api.ApiPaths

/**
 * 司机位置上报：一批定位（含之前上报失败的），及其订单、上报状态、导航中的订单和朝向。
 * 定位记录与上报状态只被转成文字发出（定位为 JSON，状态为其名字），不限定类型。
 */
class DriverInfoReportService(context: Context) : BaseService<CommonResponse>(context) {

    private var locations: List<Any?> = emptyList()
    private var orderNo: String? = null
    private var uploadStatus: Any? = null
    private var orderInNavi: String? = null
    private var direction: Float = -1f

    fun setLocations(locations: List<Any?>) {
        this.locations = ArrayList(locations)
    }

    fun setOrderNo(orderNo: String?) {
        this.orderNo = orderNo
    }

    fun getOrderNo(): String? = orderNo

    fun setUploadStatus(uploadStatus: Any) {
        this.uploadStatus = uploadStatus
    }

    fun setOrderInNavi(orderInNavi: String?) {
        this.orderInNavi = orderInNavi
    }

    fun setDirection(direction: Float) {
        this.direction = direction
    }

    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also { params ->
            params["locations"] = Gson().toJson(locations)
            orderNo?.let { params["order_no"] = it }
            uploadStatus?.let { params["upload_status"] = it.toString() }
            orderInNavi?.let { params["order_in_navi"] = it }
            params["direction"] = direction.toString()
        }
    }

    override fun getApiPath(): String {
        return ApiPaths.byIndex(142)
    }
}
