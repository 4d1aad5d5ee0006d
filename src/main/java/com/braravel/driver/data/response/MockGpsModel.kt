package com.braravel.driver.data.response

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * 订单详情：疑似虚拟定位的提示弹框。
 */
class MockGpsModel : Serializable {
    @c_2("title")
    var title: String? = null

    @c_2("message")
    var message: String? = null

    @c_2("button_text")
    var buttonText: String? = null
}
