/*
 * Parses the data object of the IM answer; a missing data stays null, and a missing contact_status
 * reads as 0, not the 2 that allows contact.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 订单的 IM 基础信息
 */
class IMBaseInfoResponse : BaseResponseModel() {

    @SerializedName("data")
    var data: IMBaseInfoData? = null

    class IMBaseInfoData : Serializable {
        /**
         * 2 可联系乘客
         */
        @SerializedName("contact_status")
        var contactStatus: Int = 0

        /**
         * 联系乘客的号码
         */
        @SerializedName("contact_phone")
        var contactPhone: String? = null
    }
}
