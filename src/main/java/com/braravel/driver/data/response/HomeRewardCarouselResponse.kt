/*
 * Gson model for the home reward carousel. data holds the reward cards, a summary, a default card,
 * and the integer settings is_show_default and default_tab. data is a var, so it can be replaced
 * after parsing, while the nested fields are read-only.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 首页奖励轮播视图
 */
class HomeRewardCarouselResponse : BaseResponseModel() {

    @SerializedName("data")
    var data: Data? = null

    class Data : Serializable {

        @SerializedName("list")
        val list: MutableList<RewardCardData>? = null

        @SerializedName("summary")
        val summary: Summary? = null

        @SerializedName("default_card")
        val defaultCard: DefaultCard? = null

        /**
         * 是否展示默认卡片
         */
        @SerializedName("is_show_default")
        val isShowDefault: Int = 0

        /**
         * Defaults to -1 when the key is absent, which keeps "not sent" distinct from a real value
         * of 0.
         */
        @SerializedName("default_tab")
        val defaultTab: Int = -1
    }

    class Summary : Serializable {

        /**
         * The "" defaults apply only when a key is absent. Gson sets fields by reflection, so an
         * explicit JSON null still leaves these non-null-typed fields null at runtime.
         */
        @SerializedName("title")
        val title: String = ""

        @SerializedName("icon")
        val icon: String = ""

        /**
         * waitCount and processCount are parsed but private, so they cannot be read outside
         * Summary.
         */
        @SerializedName("waitCount")
        private val waitCount = 0

        @SerializedName("processCount")
        private val processCount = 0
    }

    class DefaultCard : Serializable {
        @SerializedName("main_text")
        val mainText: String = ""

        @SerializedName("sub_text")
        val subText: String = ""
    }
}
