/*
 * Gson model of one order's detail: data wraps an OrderDetailData with the order's state, people
 * and places, plus nested parts for charge, settings, route, passenger position, card, action grid
 * and report button. Every class is Serializable, so a parsed detail can go into an Intent or
 * Bundle whole. A missing key leaves numbers at 0 and strings, lists and objects null.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 订单详情
 */
class OrderDetailResponse : BaseResponseModel() {

    /**
     * Null when the answer has no data object, so callers check it before reading any order field.
     */
    @SerializedName("data")
    var data: OrderDetailData? = null

    class OrderDetailData : Serializable {

        /**
         * The property is called orderId but maps to order_no, the same key OrderDetailService
         * sends.
         */
        @SerializedName("order_no")
        var orderId: String? = null

        /**
         * 订单状态：1 已取消，2 去接乘客，3 已到达上车点，4 行程中，5 行程结束待确认费用，
         * 6 待支付，7 取消（有取消费），8 已支付
         */
        @SerializedName("status")
        var status: Int = 0

        @SerializedName("status_title")
        var statusTitle: String? = null

        @SerializedName("driver_id")
        var driverId: String? = null

        @SerializedName("company_server_id")
        var companyServerId: String? = null

        @SerializedName("service_type_name")
        var serviceTypeName: String? = null

        @SerializedName("passenger_name")
        var passengerName: String? = null

        @SerializedName("passenger_mobile")
        var passengerMobile: String? = null

        @SerializedName("customer_service_phone")
        var customerServicePhone: String? = null

        @SerializedName("car_number")
        var carNumber: String? = null

        @SerializedName("start_name")
        var startName: String? = null

        /**
         * Start and end coordinates fall back to 0.0, a real point, so a missing position looks
         * like latitude 0, longitude 0.
         */
        @SerializedName("start_latitude")
        var startLatitude: Double = 0.0

        @SerializedName("start_longitude")
        var startLongitude: Double = 0.0

        @SerializedName("end_name")
        var endName: String? = null

        @SerializedName("end_latitude")
        var endLatitude: Double = 0.0

        @SerializedName("end_longitude")
        var endLongitude: Double = 0.0

        /**
         * Unlike the start and end points, this is a nested object, so a missing key leaves it
         * null instead of 0.0.
         */
        @SerializedName("passenger_location")
        var passengerLocation: PassengerLocation? = null

        /**
         * Amounts inside are in cents, so a total_price of 2350 is 23.50.
         */
        @SerializedName("charge_detail")
        var chargeDetail: ChargeDetail? = null

        @SerializedName("client_setting")
        var clientSetting: ClientSetting? = null

        @SerializedName("route_info")
        var routeInfo: RouteInfo? = null

        /**
         * 需要播报的语音提示
         */
        @SerializedName("voice_tips")
        var voiceTips: String? = null

        /**
         * 接单后展示的订单卡片
         */
        @SerializedName("card_info")
        var cardInfo: CardInfo? = null

        @SerializedName("tips")
        var tips: String? = null

        @SerializedName("title_icon")
        var titleIcon: String? = null

        /**
         * Null when absent; each item's type picks how that action opens.
         */
        @SerializedName("detail_list")
        var detailList: List<DetailExtGridItem>? = null

        /**
         * 报备按钮
         */
        @SerializedName("report_btn")
        var reportBtn: ReportDetail? = null

        @SerializedName("itinerary_start")
        var itineraryStart: String? = null

        @SerializedName("itinerary_end")
        var itineraryEnd: String? = null

        @SerializedName("itinerary_time")
        var itineraryTime: String? = null
    }

    /**
     * 金额单位：分
     */
    class ChargeDetail : Serializable {
        @SerializedName("total_price")
        var totalPrice: Int = 0
    }

    /**
     * Going by the comments below, change_timestamp 1000 with change_window 60 puts the end of the
     * minimum window at 1060 seconds, and change_timestamp 0 skips the check.
     */
    class ClientSetting : Serializable {
        /**
         * 到达判定半径（米）
         */
        @SerializedName("arrive_radius")
        var arriveRadius: Int = 0

        @SerializedName("server_time")
        var serverTime: Long = 0

        @SerializedName("wait_seconds")
        var waitSeconds: Int = 0

        /**
         * 上次状态变更时间（秒），0 不检查
         */
        @SerializedName("change_timestamp")
        var changeTimestamp: Long = 0

        /**
         * 状态变更后的最短行程时间（秒）
         */
        @SerializedName("change_window")
        var changeWindow: Int = 0
    }

    /**
     * way_points may be missing, which leaves the list null rather than empty.
     */
    class RouteInfo : Serializable {
        @SerializedName("route_id")
        var routeId: String? = null

        @SerializedName("route_type")
        var routeType: Int = 0

        @SerializedName("way_points")
        var wayPoints: List<WayPoint>? = null
    }

    /**
     * The list is kept in the order it arrives; nothing here sorts it by index.
     */
    class WayPoint : Serializable {
        @SerializedName("index")
        var index: Int = 0

        @SerializedName("way_point_id")
        var wayPointId: String? = null

        @SerializedName("latitude")
        var latitude: Double = 0.0

        @SerializedName("longitude")
        var longitude: Double = 0.0

        /**
         * 1 已经过
         */
        @SerializedName("pass_state")
        var passState: Int = 0
    }

    /**
     * Uses the short keys lat and lng, unlike the start_ and end_ coordinates on the order.
     */
    class PassengerLocation : Serializable {
        @SerializedName("lat")
        var lat: Double = 0.0

        @SerializedName("lng")
        var lng: Double = 0.0
    }

    /**
     * Distance and price arrive as strings, so this model does no unit conversion.
     */
    class CardInfo : Serializable {
        @SerializedName("icon")
        var icon: String? = null

        @SerializedName("distance")
        var distance: String? = null

        @SerializedName("total_distance")
        var totalDistance: String? = null

        @SerializedName("estimated_price")
        var estimatedPrice: String? = null

        @SerializedName("label_text")
        var labelText: String? = null

        @SerializedName("label_right_text")
        var labelRightText: String? = null

        /**
         * Null when the key is missing; an empty array gives an empty list.
         */
        @SerializedName("tag_list")
        var tagList: List<String>? = null
    }

    /**
     * 1 电话，2 H5 页面，3 报备（有效期内打开）
     */
    class DetailExtGridItem : Serializable {
        /**
         * An absent type reads as 0, which none of the listed types use.
         */
        @SerializedName("type")
        var type: Int = 0

        @SerializedName("icon")
        var icon: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("url")
        var url: String? = null

        @SerializedName("ext_data")
        var extData: ExtData? = null
    }

    class ExtData : Serializable {
        @SerializedName("report_detail")
        var reportDetail: ReportDetail? = null
    }

    /**
     * Shared by report_btn and the grid's ext_data, so both follow the same expire_time rule.
     */
    class ReportDetail : Serializable {
        /**
         * 过期时间（秒），0 不过期
         */
        @SerializedName("expire_time")
        var expireTime: Long = 0

        @SerializedName("url")
        var url: String? = null
    }
}
