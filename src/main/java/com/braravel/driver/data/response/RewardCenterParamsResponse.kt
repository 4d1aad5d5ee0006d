/*
 * Parses a reply whose only payload is an optional toast string under data; both data and toast
 * stay null when their keys are absent.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RewardCenterParamsResponse : BaseResponseModel() {
    @SerializedName("data")
    var data: Data? = null

    class Data : Serializable {
        @SerializedName("toast")
        var toast: String? = null
    }
}
