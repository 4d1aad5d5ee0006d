package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel

import com.google.gson.annotations.SerializedName as c_2

import java.io.Serializable

class RewardCenterParamsResponse : BaseResponseModel() {
    /**
     * Carries only a toast text. Both Data and toast may be null.
     */
    @c_2("data")
    var data: Data? = null

    class Data : Serializable {
        @c_2("toast")
        var toast: String? = null
    }
}
