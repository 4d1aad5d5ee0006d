/*
 * Gson model for the order a listening driver looks at. data gives the order number and order
 * status, plus a listen status, title and description. Both integer statuses default to 0 when
 * their keys are absent, and the strings stay null.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 听单司机查看订单
 */
class ListenOrderResponse: BaseResponseModel() {

    @SerializedName("data")
    val data: Data? = null


    class Data: Serializable {
        @SerializedName("order_no")
        val orderNo: String? = null

        @SerializedName("order_status")
        val orderStatus = 0

        @SerializedName("listen_status")
        val listenStatus = 0

        @SerializedName("listen_desc")
        val listenDesc: String? = null

        @SerializedName("listen_title")
        val listenTitle: String? = null
    }

}
