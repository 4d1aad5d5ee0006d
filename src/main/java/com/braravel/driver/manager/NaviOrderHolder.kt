/*
 * Builds a navigation SDK order from order details, with route nodes for the current position, the
 * pickup point and the destination. fillFrom replaces orderInfo with a new object on each call and
 * returns the holder for chaining.
 */
package com.braravel.driver.manager

import com.baidu.navisdk.adapter.BNRoutePlanNode
import com.baidu.navisdk.adapter.sl.BNOrderInfo
import com.braravel.driver.data.response.OrderDetailResponse
import com.braravel.driver.location.KyLinLocationChangeListener
import com.braravel.driver.location.LocationManager

class NaviOrderHolder {
    var orderInfo: BNOrderInfo = BNOrderInfo()

    /**
     * Nodes carry only latitude, longitude and name; a null name is passed to the builder as is.
     */
    fun buildNode(lat: Double, lng: Double, name: String?): BNRoutePlanNode {
        return BNRoutePlanNode.Builder()
            .latitude(lat)
            .longitude(lng)
            .name(name)
            .build()
    }

    /** 当前位置节点：用百度坐标系 */
    fun currentNode(): BNRoutePlanNode {
        val coord = KyLinLocationChangeListener.CoordType.CoordType_BD09LL
        // The node name is empty; coordinates come from the BD09LL location, read once for
        // latitude and once for longitude.
        return buildNode(LocationManager.getLocation(coord).latitude, LocationManager.getLocation(coord).longitude, "")
    }

    /** 终点节点 */
    fun buildEndNode(lat: Double, lng: Double, name: String?): BNRoutePlanNode {
        return buildNode(lat, lng, name)
    }

    /** 接客点节点 */
    fun buildPickupNode(lat: Double, lng: Double, name: String?): BNRoutePlanNode {
        return buildNode(lat, lng, name)
    }

    /**
     * orderState is fixed at 1, curLocationNode and startNode are both built from the current
     * position through separate calls, and the pickup node uses the order's start coordinates and
     * name.
     */
    fun fillFrom(orderDetailData: OrderDetailResponse.OrderDetailData): NaviOrderHolder {
        orderInfo = BNOrderInfo().apply {
            driverId = orderDetailData.driverId
            orderId = orderDetailData.orderId
            companyServerId = orderDetailData.companyServerId
            orderState = 1
            curLocationNode = currentNode()
            startNode = currentNode()
            pickupNode = buildPickupNode(
                orderDetailData.startLatitude, orderDetailData.startLongitude, orderDetailData.startName
            )
            endNode = buildEndNode(
                orderDetailData.endLatitude, orderDetailData.endLongitude, orderDetailData.endName
            )
        }
        return this
    }
}
