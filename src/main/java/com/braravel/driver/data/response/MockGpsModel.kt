/*
 * Plain Gson model with three nullable dialog texts; unlike the responses it does not extend
 * BaseResponseModel.
 */
package com.braravel.driver.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 订单详情：疑似虚拟定位的提示弹框。
 */
class MockGpsModel : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("button_text")
    var buttonText: String? = null
}
