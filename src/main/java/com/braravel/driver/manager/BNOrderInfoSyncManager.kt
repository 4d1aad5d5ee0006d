/*
 * Hands the current order to the navigation SDK's use-car manager and reports status steps to the
 * server. syncStatus keeps one report in flight, refreshes the order detail on success and passes
 * every live reply to the registered callback. release cancels the report, drops the callback and
 * releases the SDK manager.
 */
package com.braravel.driver.manager

import com.baidu.navisdk.adapter.BNCarNaviListener
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.braravel.driver.MyApplication
import com.braravel.driver.data.request.OrderStatusReportService
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.data.response.OrderDetailResponse
import upload.LocUploadRecord

/**
 * 服务中订单与导航的同步：把订单（接客点、终点、途经点、导航状态）交给导航 SDK，
 * 向服务端上报状态推进，并把服务端的应答交给 setStatusCallback 登记的回调。
 */
class BNOrderInfoSyncManager {

    private val holder = NaviOrderHolder()

    private var statusCallback: ((CommonResponse?) -> Unit)? = null

    private var statusService: OrderStatusReportService? = null

    fun addNaviListener(listener: BNCarNaviListener) {
        BaiduNaviManagerFactory.getUseCarManager().addNaviListener(listener)
    }

    fun removeNaviListener(listener: BNCarNaviListener) {
        BaiduNaviManagerFactory.getUseCarManager().removeNaviListener(listener)
    }

    fun replanRoute() {
        BaiduNaviManagerFactory.getUseCarManager().replanRoute()
    }

    /**
     * 订单交给导航：去接乘客（2）导航到接客点，等乘客（3）不导航，行程中（4）导航到终点；未经过的途经点一并交给导航。
     */
    fun updateOrder(data: OrderDetailResponse.OrderDetailData) {
        val info = holder.fillFrom(data).orderInfo
        // Order statuses 2, 3 and 4 become SDK states 1, 2 and 3, and anything else becomes 0, so
        // an order at status 4 is sent as state 3.
        info.orderState = when (data.status) {
            2 -> 1
            3 -> 2
            4 -> 3
            else -> 0
        }
        // Way points with passState 1 are left out; missing route info or way points add none.
        data.routeInfo?.wayPoints?.filter { it.passState != 1 }?.forEach {
            info.wayPoints.add(holder.buildNode(it.latitude, it.longitude, it.wayPointId))
        }
        BaiduNaviManagerFactory.getUseCarManager().setOrderInfo(info)
    }

    /**
     * 登记状态上报应答的回调（data 为当前订单）。
     */
    fun setStatusCallback(callback: (CommonResponse?) -> Unit, data: OrderDetailResponse.OrderDetailData) {
        statusCallback = callback
    }

    /**
     * 上报在 status 状态下的确认；成功后立即刷新订单详情。
     */
    fun syncStatus(orderId: String, status: Int, location: LocUploadRecord) {
        // A report still in flight is cancelled, and its late reply is ignored below.
        statusService?.cancel()
        statusService = OrderStatusReportService(MyApplication.getContext()).apply {
            orderNo = orderId
            this.status = status
            latitude = location.latitude
            longitude = location.longitude
            request { service, response, _ ->
                if (service.isCanceled()) return@request
                if (response?.code == 0) {
                    OrderDetailManager.refresh(true)
                }
                // Runs for failures and null replies too, and after the refresh on success.
                statusCallback?.invoke(response)
            }
        }
    }

    fun release() {
        // A late reply then stops at the isCanceled check, so the callback is not called.
        statusService?.cancel()
        statusService = null
        statusCallback = null
        BaiduNaviManagerFactory.getUseCarManager().release()
    }
}
