package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * 司机信息。Only the nested types that other answers and the function grid use are kept.
 */
class DriverInfoResponse : BaseResponseModel() {

    /** 封禁信息；nothing reads its fields yet. */
    class BanInfo : Serializable

    class GridItem : Serializable {
        @c_2("title")
        val title: String? = null

        @c_2("type")
        val type: Int = 0

        @c_2("key")
        val key: String? = null

        @c_2("value")
        val value: String? = null

        @c_2("image_url")
        val imageUrl: String? = null
    }
}
