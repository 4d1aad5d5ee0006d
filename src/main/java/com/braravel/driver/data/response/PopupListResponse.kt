/*
 * Gson model for popups: data holds a list, each entry with an id, a title and content. Any level
 * stays null when the answer leaves it out.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 弹框列表：一个页面类型（page_type）的弹框。
 */
class PopupListResponse : BaseResponseModel() {

    @SerializedName("data")
    var data: Data? = null

    class Data : Serializable {
        @SerializedName("list")
        var list: List<PopupData>? = null
    }

    class PopupData : Serializable {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("content")
        var content: String? = null
    }
}
