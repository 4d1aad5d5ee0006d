/*
 * Gson model whose data field reuses ToggleResponse.BackgroundCheckInfo. data stays null when the
 * reply has no data key.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName

class BackgroundCheckResponse : BaseResponseModel() {

    @SerializedName("data")
    val data: ToggleResponse.BackgroundCheckInfo? = null
}
