/*
 * Gson model for the banner list reply. data holds banner_list, and each banner carries picture
 * info and a jump target. All nested classes implement Serializable. Several fields are private
 * with no accessor, so from outside only bannerList, pic, picInfo, jumpInfo and jumpUrl can be
 * read.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 获取banner
 */
class BannerListResponse: BaseResponseModel() {

    @SerializedName("data")
    val data: Data? = null

    class Data: Serializable {
        @SerializedName("button_desc")
        private val buttonDesc: String? = null

        @SerializedName("banner_list")
        val bannerList: MutableList<BannerData>? = null

        @SerializedName("pic_info")
        private val picInfo: PicInfo? = null

    }

    /**
     * Used both for Data's pic_info and for each banner's pic_info. bgPic is private, so only pic
     * is readable outside this class.
     */
    class PicInfo: Serializable {

        @SerializedName("bg_pic")
        private val bgPic: String? = null

        @SerializedName("pic")
        val pic: String? = null

    }

    class BannerData: Serializable{
        /**
         * Gson fills private fields by reflection, so weight and bannerType are parsed. Nothing
         * outside BannerData can read them, and they default to 0 when absent.
         */
        @SerializedName("weight")
        private val weight = 0

        @SerializedName("banner_type")
        private val bannerType = 0

        @SerializedName("pic_info")
        val picInfo: PicInfo? = null

        @SerializedName("jump_info")
        val jumpInfo: JumpInfo? = null

    }

    class JumpInfo: Serializable {

        /**
         * type is parsed but private, so only jumpUrl is available to callers.
         */
        @SerializedName("type")
        private val type: String? = null

        @SerializedName("jump_url")
        val jumpUrl: String? = null

    }

}
