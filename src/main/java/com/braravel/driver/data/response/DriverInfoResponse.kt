/*
 * The response adds no fields of its own and only hosts nested Gson types.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 司机信息。Only the nested types that other answers and the function grid use are kept.
 */
class DriverInfoResponse : BaseResponseModel() {

    /** 封禁信息；nothing reads its fields yet. */
    class BanInfo : Serializable

    /**
     * One cell of the function grid; missing strings stay null and a missing type reads as 0.
     */
    class GridItem : Serializable {
        @SerializedName("title")
        val title: String? = null

        @SerializedName("type")
        val type: Int = 0

        @SerializedName("key")
        val key: String? = null

        @SerializedName("value")
        val value: String? = null

        @SerializedName("image_url")
        val imageUrl: String? = null
    }
}
