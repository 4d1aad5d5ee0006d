/*
 * Holds this response's data as four optional blocks, keyed ban_info, violation_info,
 * background_check_info and mock_gps_filter, each null when its key is absent. Only
 * BackgroundCheckInfo is defined here; the other three reuse models declared elsewhere.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ToggleResponse : BaseResponseModel() {
    @SerializedName("data")
    var data: Data? = null

    class Data : Serializable {

        @SerializedName("ban_info")
        var banInfo: DriverInfoResponse.BanInfo? = null
        @SerializedName("violation_info")
        var violationInfo: ViolationInfoModel? = null
        @SerializedName("background_check_info")
        var backgroundCheckInfo: BackgroundCheckInfo? = null
        @SerializedName("mock_gps_filter")
        var mockGpsFilter: MockGpsModel? = null
    }

    class BackgroundCheckInfo : Serializable {
        @SerializedName("check_type")
        var checkType: Int = 0
        /**
         * check_type and failed_code read 0 when missing, the same as an explicit 0.
         */
        @SerializedName("failed_code")
        var failedCode: Int = 0
        @SerializedName("register_url")
        var registerUrl: String? = null
    }
}
