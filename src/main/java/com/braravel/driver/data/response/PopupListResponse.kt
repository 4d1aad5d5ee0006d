package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * 弹框列表：某页（page_type）要弹出的活动。
 */
class PopupListResponse : BaseResponseModel() {

    @c_2("data")
    val data: Data? = null

    class Data : Serializable {
        @c_2("list")
        val list: MutableList<PopupItem>? = null
    }

    class PopupItem : Serializable {
        @c_2("id")
        val id: String? = null

        @c_2("title")
        val title: String? = null

        @c_2("content")
        val content: String? = null
    }
}
