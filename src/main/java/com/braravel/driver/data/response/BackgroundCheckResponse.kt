package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName as c_2

/**
 * The payload reuses the BackgroundCheckInfo type nested in ToggleResponse.
 */
class BackgroundCheckResponse : BaseResponseModel() {

    @c_2("data")
    val data: ToggleResponse.BackgroundCheckInfo? = null
}
