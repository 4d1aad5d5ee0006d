package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * 司机确认账单。Only the fee rows that the amount-confirm list shows are kept.
 */
class DriverConfirmBillResponse : BaseResponseModel() {

    /** 一项费用：金额为分，-1 表示不显示。 */
    class FeeCheck : Serializable {
        @c_2("tip")
        val tip: String? = null

        @c_2("label")
        val label: String? = null

        @c_2("actual_amount")
        val actualAmount: Int = 0

        @c_2("estimate_amount")
        val estimateAmount: Int = 0
    }
}
