package com.braravel.driver.data.response

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * 订单详情：违规提示弹框，按钮打开申诉页 url。
 */
class ViolationInfoModel : Serializable {
    @c_2("title")
    var title: String? = null

    @c_2("button_text")
    var buttonText: String? = null

    @c_2("url")
    var url: String? = null
}
