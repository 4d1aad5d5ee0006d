package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * 听单司机查看订单
 */
class ListenOrderResponse: BaseResponseModel() {

    @c_2("data")
    val data: Data? = null


    /**
     * Both statuses read 0 when absent, so 0 cannot be told apart from a missing value.
     */
    class Data: Serializable {
        @c_2("order_no")
        val orderNo: String? = null

        @c_2("order_status")
        val orderStatus = 0

        @c_2("listen_status")
        val listenStatus = 0

        @c_2("listen_desc")
        val listenDesc: String? = null

        @c_2("listen_title")
        val listenTitle: String? = null
    }

}
