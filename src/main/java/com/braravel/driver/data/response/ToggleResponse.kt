package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel

import com.google.gson.annotations.SerializedName as c_2

import java.io.Serializable

class ToggleResponse : BaseResponseModel() {
    @c_2("data")
    var data: Data? = null

    class Data : Serializable {

        /**
         * Reuses the nested type from DriverInfoResponse, so changes there alter this response
         * too.
         */
        @c_2("ban_info")
        var banInfo: DriverInfoResponse.BanInfo? = null
        @c_2("violation_info")
        var violationInfo: ViolationInfoModel? = null
        @c_2("background_check_info")
        var backgroundCheckInfo: BackgroundCheckInfo? = null
        /**
         * Serializing Data also serializes these objects, so their types must be Serializable at
         * runtime.
         */
        @c_2("mock_gps_filter")
        var mockGpsFilter: MockGpsModel? = null
    }

    class BackgroundCheckInfo : Serializable {
        @c_2("check_type")
        var checkType: Int = 0
        @c_2("failed_code")
        var failedCode: Int = 0
        @c_2("register_url")
        var registerUrl: String? = null
    }
}
