/*
 * Gathers one location report through setters and turns it into post parameters when the base
 * service builds them, so the setters must run before that. Only the order number can be read
 * back. Unset strings go out as empty values rather than being left out, so all five keys are
 * always sent.
 */
package com.braravel.driver.data.request

import android.content.Context
import api.ApiPaths
import com.braravel.driver.constant.LocUploadStatus
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.req.base.service.BaseService
import com.braravel.driver.util.JsonUtil
import upload.LocUploadRecord

/**
 * 司机定位上报：一批定位、订单号、上报状态、导航状态、方向
 */
class DriverInfoReportService(context: Context) : BaseService<CommonResponse>(context) {

    private var locations: ArrayList<LocUploadRecord> = arrayListOf()
    private var orderNo: String? = null
    private var uploadStatus: LocUploadStatus = LocUploadStatus.DEFAULT
    private var orderInNavi: String? = null
    /**
     * Stays -1 unless setDirection runs, and is then sent as the text -1.0.
     */
    private var direction = -1f

    fun setLocations(locations: ArrayList<LocUploadRecord>) {
        // Stores the caller's list itself, so items added to it before the parameters are built
        // are sent too.
        this.locations = locations
    }

    fun setOrderNo(orderNo: String?) {
        this.orderNo = orderNo
    }

    fun getOrderNo(): String? = orderNo

    fun setUploadStatus(uploadStatus: LocUploadStatus) {
        this.uploadStatus = uploadStatus
    }

    fun setOrderInNavi(orderInNavi: String?) {
        this.orderInNavi = orderInNavi
    }

    fun setDirection(direction: Float) {
        this.direction = direction
    }

    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also {
            it["locations"] = JsonUtil.toJson(locations)
            it["order_no"] = orderNo ?: ""
            it["upload_status"] = uploadStatus.name
            it["order_in_navi"] = orderInNavi ?: ""
            it["direction"] = direction.toString()
        }
    }

    override fun getApiPath(): String {
        return ApiPaths.byIndex(122)
    }
}
