/*
 * Plain Gson model, not a response: three nullable strings, each staying null when its key is
 * missing.
 */
package com.braravel.driver.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 订单详情：违规提示弹框，按钮打开申诉页 url。
 */
class ViolationInfoModel : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("button_text")
    var buttonText: String? = null

    @SerializedName("url")
    var url: String? = null
}
