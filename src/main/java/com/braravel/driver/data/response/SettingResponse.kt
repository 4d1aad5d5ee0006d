package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * 个人中心-设置
 */
class SettingResponse : BaseResponseModel() {

    @c_2("data")
    val data: Data? = null

    class Data : Serializable {
        @c_2("list")
        val list: MutableList<SettingData>? = null
    }

    /**
     * Types 2 and 4 always show an arrow; the others only with content.
     */
    class SettingData : Serializable {
        @c_2("title")
        val title: String? = null

        @c_2("type")
        val type: Int = 0

        @c_2("content")
        val content: String? = null
    }
}
