package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * 个人中心主页
 */
class UserCenterResponse : BaseResponseModel() {

    @c_2("data")
    val data: Data? = null

    class Data : Serializable {
        @c_2("driver_info")
        val driverInfo: DriverInfo? = null

        @c_2("base_info")
        val baseInfo: BaseInfo? = null

        @c_2("ext_list")
        val extList: MutableList<ExtGridItem>? = null
    }

    class DriverInfo : Serializable {
        @c_2("name")
        val name: String? = null

        @c_2("grade_icon")
        val gradeIcon: String? = null

        @c_2("avatar_url")
        val avatarUrl: String? = null

        @c_2("detail_url")
        val detailUrl: String? = null

        @c_2("phone")
        val phone: String? = null
    }

    /**
     * The three links under My trips; a null link does nothing on click.
     */
    class BaseInfo : Serializable {
        @c_2("first_link_url")
        val firstLinkUrl: String? = null

        @c_2("second_link_url")
        val secondLinkUrl: String? = null

        @c_2("third_link_url")
        val thirdLinkUrl: String? = null
    }

    class ExtGridItem : Serializable {
        @c_2("icon")
        val icon: String? = null

        @c_2("name")
        val name: String? = null
    }
}
