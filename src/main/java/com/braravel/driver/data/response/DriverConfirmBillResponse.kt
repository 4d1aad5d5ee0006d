/*
 * The response adds no fields of its own; FeeCheck is the Gson model for one fee row.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 司机确认账单。Only the fee rows that the amount-confirm list shows are kept.
 */
class DriverConfirmBillResponse : BaseResponseModel() {

    /** 一项费用：金额为分，-1 表示不显示。 */
    class FeeCheck : Serializable {
        @SerializedName("tip")
        val tip: String? = null

        @SerializedName("label")
        val label: String? = null

        /**
         * A missing amount stays 0, which is not the -1 that hides a row.
         */
        @SerializedName("actual_amount")
        val actualAmount: Int = 0

        @SerializedName("estimate_amount")
        val estimateAmount: Int = 0
    }
}
