package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * 获取banner
 */
class BannerListResponse: BaseResponseModel() {

    @c_2("data")
    val data: Data? = null

    /**
     * buttonDesc and picInfo are private with no accessor, so only bannerList is readable outside
     * this class; it may be null.
     */
    class Data: Serializable {
        @c_2("button_desc")
        private val buttonDesc: String? = null

        @c_2("banner_list")
        val bannerList: MutableList<BannerData>? = null

        @c_2("pic_info")
        private val picInfo: PicInfo? = null

    }

    class PicInfo: Serializable {

        @c_2("bg_pic")
        private val bgPic: String? = null

        @c_2("pic")
        val pic: String? = null

    }

    /**
     * weight and bannerType are private; callers can read only picInfo and jumpInfo, both
     * nullable.
     */
    class BannerData: Serializable{
        @c_2("weight")
        private val weight = 0

        @c_2("banner_type")
        private val bannerType = 0

        @c_2("pic_info")
        val picInfo: PicInfo? = null

        @c_2("jump_info")
        val jumpInfo: JumpInfo? = null

    }

    /**
     * type is private, so only jumpUrl is exposed.
     */
    class JumpInfo: Serializable {

        @c_2("type")
        private val type: String? = null

        @c_2("jump_url")
        val jumpUrl: String? = null

    }

}
