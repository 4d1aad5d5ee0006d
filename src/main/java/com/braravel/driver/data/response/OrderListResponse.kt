/*
 * Maps one page of an order list: Data holds the orders plus a has_more flag, and each
 * OrderListData carries the display strings and status of one order. Gson fills fields by their
 * @SerializedName keys, leaving unmatched ones null or 0.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OrderListResponse : BaseResponseModel() {

    @SerializedName("data")
    var data: Data? = null

    class Data : Serializable {

        @SerializedName("order_list")
        var orderList: List<OrderListData>? = null

        /**
         * An integer rather than a Boolean; it reads 0 when the key is absent.
         */
        @SerializedName("has_more")
        var hasMore: Int = 0
    }

    class OrderListData : Serializable {

        @SerializedName("id")
        var id: String? = null

        @SerializedName("order_no")
        var orderNo: String? = null

        @SerializedName("order_status")
        var orderStatus: Int = 0

        @SerializedName("service_name")
        var serviceName: String? = null

        @SerializedName("start_place")
        var startPlace: String? = null

        @SerializedName("end_place")
        var endPlace: String? = null

        /**
         * The JSON key is tag_list while the property is tags.
         */
        @SerializedName("tag_list")
        var tags: List<String>? = null

        @SerializedName("status_desc")
        var statusDesc: String? = null

        @SerializedName("create_time_desc")
        var createTimeDesc: String? = null

        @SerializedName("total_fee")
        var totalFee: Int = 0

        /**
         * 预支付按钮
         */
        @SerializedName("pre_pay_icon_url")
        var prePayIconUrl: String? = null
    }
}
