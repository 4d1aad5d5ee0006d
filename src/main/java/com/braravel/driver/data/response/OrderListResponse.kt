package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel

import com.google.gson.annotations.SerializedName as c_2

import java.io.Serializable

class OrderListResponse : BaseResponseModel() {

    @c_2("data")
    var data: Data? = null

    class Data : Serializable {

        @c_2("order_list")
        var orderList: List<OrderListData>? = null

        /**
         * Kept as an Int rather than a Boolean, so callers compare it against a number. It starts
         * at 0.
         */
        @c_2("has_more")
        var hasMore: Int = 0
    }

    /**
     * One row in the order list. Every string is nullable, so display code needs fallbacks for
     * missing places or descriptions.
     */
    class OrderListData : Serializable {

        @c_2("id")
        var id: String? = null

        @c_2("order_no")
        var orderNo: String? = null

        @c_2("order_status")
        var orderStatus: Int = 0

        @c_2("service_name")
        var serviceName: String? = null

        @c_2("start_place")
        var startPlace: String? = null

        @c_2("end_place")
        var endPlace: String? = null

        @c_2("tag_list")
        var tags: List<String>? = null

        @c_2("status_desc")
        var statusDesc: String? = null

        @c_2("create_time_desc")
        var createTimeDesc: String? = null

        /**
         * Holds a whole number only, so display formatting happens outside this class.
         */
        @c_2("total_fee")
        var totalFee: Int = 0

        /**
         * 预支付按钮
         */
        @c_2("pre_pay_icon_url")
        var prePayIconUrl: String? = null
    }
}
