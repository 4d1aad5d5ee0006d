/*
 * Gson model for the personal center page: data splits into the driver's own info, three trip
 * links and a grid of extra entries, any of which may be null when the answer leaves it out.
 * extList is a MutableList, so the parsed rows can be changed in place.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 个人中心主页
 */
class UserCenterResponse : BaseResponseModel() {

    @SerializedName("data")
    val data: Data? = null

    class Data : Serializable {
        @SerializedName("driver_info")
        val driverInfo: DriverInfo? = null

        @SerializedName("base_info")
        val baseInfo: BaseInfo? = null

        @SerializedName("ext_list")
        val extList: MutableList<ExtGridItem>? = null
    }

    /**
     * Header data; every field, phone included, is a nullable string.
     */
    class DriverInfo : Serializable {
        @SerializedName("name")
        val name: String? = null

        @SerializedName("grade_icon")
        val gradeIcon: String? = null

        @SerializedName("avatar_url")
        val avatarUrl: String? = null

        @SerializedName("detail_url")
        val detailUrl: String? = null

        @SerializedName("phone")
        val phone: String? = null
    }

    /**
     * The three links under My trips; a null link does nothing on click.
     */
    class BaseInfo : Serializable {
        @SerializedName("first_link_url")
        val firstLinkUrl: String? = null

        @SerializedName("second_link_url")
        val secondLinkUrl: String? = null

        @SerializedName("third_link_url")
        val thirdLinkUrl: String? = null
    }

    /**
     * One extra grid entry with only an icon and a name; it has no link of its own.
     */
    class ExtGridItem : Serializable {
        @SerializedName("icon")
        val icon: String? = null

        @SerializedName("name")
        val name: String? = null
    }
}
