package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * 首页奖励轮播视图
 */
class HomeRewardCarouselResponse : BaseResponseModel() {

    /**
     * Unlike the other responses, data is a var and can be replaced after parsing.
     */
    @c_2("data")
    var data: Data? = null

    class Data : Serializable {

        @c_2("list")
        val list: MutableList<RewardCardData>? = null

        @c_2("summary")
        val summary: Summary? = null

        @c_2("default_card")
        val defaultCard: DefaultCard? = null

        /**
         * 是否展示默认卡片
         */
        @c_2("is_show_default")
        val isShowDefault: Int = 0

        /**
         * A missing key leaves -1, so a 0 here came from the response.
         */
        @c_2("default_tab")
        val defaultTab: Int = -1
    }

    class Summary : Serializable {

        @c_2("title")
        val title: String = ""

        @c_2("icon")
        val icon: String = ""

        /**
         * These two keys are camelCase unlike the snake_case keys elsewhere, and both counts are
         * private, so callers cannot read them.
         */
        @c_2("waitCount")
        private val waitCount = 0

        @c_2("processCount")
        private val processCount = 0
    }

    class DefaultCard : Serializable {
        @c_2("main_text")
        val mainText: String = ""

        @c_2("sub_text")
        val subText: String = ""
    }
}
