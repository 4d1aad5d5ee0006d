package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * 订单详情
 */
class OrderDetailResponse : BaseResponseModel() {

    @c_2("data")
    var data: OrderDetailData? = null

    class OrderDetailData : Serializable {

        @c_2("order_no")
        var orderId: String? = null

        /**
         * 订单状态：1 已取消，2 去接乘客，3 已到达上车点，4 行程中，5 行程结束待确认费用，
         * 6 待支付，7 取消（有取消费），8 已支付
         */
        @c_2("status")
        var status: Int = 0

        @c_2("status_title")
        var statusTitle: String? = null

        @c_2("driver_id")
        var driverId: String? = null

        @c_2("company_server_id")
        var companyServerId: String? = null

        @c_2("service_type_name")
        var serviceTypeName: String? = null

        @c_2("passenger_name")
        var passengerName: String? = null

        @c_2("passenger_mobile")
        var passengerMobile: String? = null

        @c_2("customer_service_phone")
        var customerServicePhone: String? = null

        @c_2("car_number")
        var carNumber: String? = null

        @c_2("start_name")
        var startName: String? = null

        @c_2("start_latitude")
        var startLatitude: Double = 0.0

        @c_2("start_longitude")
        var startLongitude: Double = 0.0

        @c_2("end_name")
        var endName: String? = null

        @c_2("end_latitude")
        var endLatitude: Double = 0.0

        @c_2("end_longitude")
        var endLongitude: Double = 0.0

        @c_2("passenger_location")
        var passengerLocation: PassengerLocation? = null

        @c_2("charge_detail")
        var chargeDetail: ChargeDetail? = null

        @c_2("client_setting")
        var clientSetting: ClientSetting? = null

        @c_2("route_info")
        var routeInfo: RouteInfo? = null

        /**
         * 需要播报的语音提示
         */
        @c_2("voice_tips")
        var voiceTips: String? = null

        /**
         * 接单后展示的订单卡片
         */
        @c_2("card_info")
        var cardInfo: CardInfo? = null

        @c_2("tips")
        var tips: String? = null

        @c_2("title_icon")
        var titleIcon: String? = null

        @c_2("detail_list")
        var detailList: List<DetailExtGridItem>? = null

        /**
         * 报备按钮
         */
        @c_2("report_btn")
        var reportBtn: ReportDetail? = null

        @c_2("itinerary_start")
        var itineraryStart: String? = null

        @c_2("itinerary_end")
        var itineraryEnd: String? = null

        @c_2("itinerary_time")
        var itineraryTime: String? = null
    }

    /**
     * 金额单位：分
     */
    class ChargeDetail : Serializable {
        @c_2("total_price")
        var totalPrice: Int = 0
    }

    class ClientSetting : Serializable {
        /**
         * 到达判定半径（米）
         */
        @c_2("arrive_radius")
        var arriveRadius: Int = 0

        @c_2("server_time")
        var serverTime: Long = 0

        @c_2("wait_seconds")
        var waitSeconds: Int = 0

        /**
         * 上次状态变更时间（秒），0 不检查
         */
        @c_2("change_timestamp")
        var changeTimestamp: Long = 0

        /**
         * 状态变更后的最短行程时间（秒）
         */
        @c_2("change_window")
        var changeWindow: Int = 0
    }

    class RouteInfo : Serializable {
        @c_2("route_id")
        var routeId: String? = null

        @c_2("route_type")
        var routeType: Int = 0

        @c_2("way_points")
        var wayPoints: List<WayPoint>? = null
    }

    class WayPoint : Serializable {
        @c_2("index")
        var index: Int = 0

        @c_2("way_point_id")
        var wayPointId: String? = null

        @c_2("latitude")
        var latitude: Double = 0.0

        @c_2("longitude")
        var longitude: Double = 0.0

        /**
         * 1 已经过
         */
        @c_2("pass_state")
        var passState: Int = 0
    }

    class PassengerLocation : Serializable {
        @c_2("lat")
        var lat: Double = 0.0

        @c_2("lng")
        var lng: Double = 0.0
    }

    class CardInfo : Serializable {
        @c_2("icon")
        var icon: String? = null

        @c_2("distance")
        var distance: String? = null

        @c_2("total_distance")
        var totalDistance: String? = null

        @c_2("estimated_price")
        var estimatedPrice: String? = null

        @c_2("label_text")
        var labelText: String? = null

        @c_2("label_right_text")
        var labelRightText: String? = null

        @c_2("tag_list")
        var tagList: List<String>? = null
    }

    /**
     * 1 电话，2 H5 页面，3 报备（有效期内打开）
     */
    class DetailExtGridItem : Serializable {
        @c_2("type")
        var type: Int = 0

        @c_2("icon")
        var icon: String? = null

        @c_2("name")
        var name: String? = null

        @c_2("url")
        var url: String? = null

        @c_2("ext_data")
        var extData: ExtData? = null
    }

    class ExtData : Serializable {
        @c_2("report_detail")
        var reportDetail: ReportDetail? = null
    }

    class ReportDetail : Serializable {
        /**
         * 过期时间（秒），0 不过期
         */
        @c_2("expire_time")
        var expireTime: Long = 0

        @c_2("url")
        var url: String? = null
    }
}
