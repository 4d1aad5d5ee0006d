/*
 * Posts one order's waypoint check-in to the path ApiPaths returns for index 36. It adds order_no,
 * waypoint_index and point_geo to the base service's parameters. buildPostParam reads the three
 * fields when it runs, so set them before the parameters are built.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 途径点司机卡点
 */
class PassWayPointService(context: Context) : BaseService<CommonResponse>(context) {


    var orderNo: String? = null
    var waypointIndex: Int = 0
    var pointGeo: String? = null


    /**
     * A null orderNo or pointGeo is sent as an empty string rather than left out, so all three
     * keys are always present. waypointIndex goes out as decimal text, "0" by default.
     */
    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also {
            it["order_no"] = orderNo ?: ""
            it["waypoint_index"] = waypointIndex.toString()
            it["point_geo"] = pointGeo ?: ""
        }
    }

    override fun getApiPath(): String {
        return ApiPaths.byIndex(36)
    }


}
