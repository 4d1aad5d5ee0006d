/*
 * Gson model for the settings page: data wraps a mutable list of rows, each with a title, a type
 * and optional content; missing keys leave null, or 0 for type.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 个人中心-设置
 */
class SettingResponse : BaseResponseModel() {

    @SerializedName("data")
    val data: Data? = null

    class Data : Serializable {
        @SerializedName("list")
        val list: MutableList<SettingData>? = null
    }

    /**
     * Types 2 and 4 always show an arrow; the others only with content.
     */
    class SettingData : Serializable {
        @SerializedName("title")
        val title: String? = null

        @SerializedName("type")
        val type: Int = 0

        @SerializedName("content")
        val content: String? = null
    }
}
