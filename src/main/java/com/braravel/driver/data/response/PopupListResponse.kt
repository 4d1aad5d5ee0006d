package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * 弹框列表：一个页面类型（page_type）的弹框。
 */
class PopupListResponse : BaseResponseModel() {

    @c_2("data")
    var data: Data? = null

    class Data : Serializable {
        @c_2("list")
        var list: List<PopupData>? = null
    }

    class PopupData : Serializable {
        @c_2("id")
        var id: String? = null

        @c_2("title")
        var title: String? = null

        @c_2("content")
        var content: String? = null
    }
}
