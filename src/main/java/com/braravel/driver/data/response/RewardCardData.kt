package com.braravel.driver.data.response

import com.google.gson.annotations.SerializedName as c_2

import java.io.Serializable

/**
 * String fields are non-null with an initial value, so display code needs no null checks. Only
 * button and progressInfo stay nullable.
 */
class RewardCardData : Serializable {

    @c_2("card_type_name")
    var cardTypeName: String = ""

    @c_2("card_type_back_color")
    var cardTypeBackColor: String = ""

    @c_2("activity_id")
    private var activityId: String = ""

    @c_2("main_title")
    var mainTitle: String = ""

    @c_2("title")
    var title: String = ""

    @c_2("jump_url")
    var jumpUrl: String = ""

    @c_2("act_date_range_text")
    var actDateRangeText: String = ""

    @c_2("ack_time_range_text")
    var ackTimeRangeText: String = ""

    /**
     * joinStatus and actStatus start at 1, not 0, so a missing value cannot be told apart from a
     * sent 1.
     */
    @c_2("join_status")
    private var joinStatus: Int = 1

    @c_2("act_status")
    var actStatus: Int = 1

    @c_2("bind_type")
    private var bindType: Int = 0

    @c_2("card_type")
    private var cardType: Int = 0

    @c_2("button")
    var button: ButtonInfo? = null

    @c_2("progress_info")
    var progressInfo: ProgressInfo? = null

    class ButtonInfo : Serializable {
        @c_2("text")
        var text: String = ""

        @c_2("jump_type")
        var jumpType: Int = 0

        @c_2("jump_url")
        var jumpUrl: String = ""

        @c_2("params")
        var params: String = ""

        @c_2("button_color")
        var buttonColor: String = ""
    }

    class ProgressInfo : Serializable {
        @c_2("progress_text")
        var progressText: String = ""

        @c_2("icon_url")
        var iconUrl: String = ""

        @c_2("show_award_amount")
        var showAwardAmount: Int = 0

        /**
         * Kept as text, so no numeric formatting happens here.
         */
        @c_2("award_amount")
        var awardAmount: String = ""

        /**
         * Also starts at 1 rather than 0.
         */
        @c_2("progress_back_type")
        var progressBackType: Int = 1

        @c_2("back_color_left")
        var backColorLeft: String = ""

        @c_2("back_color_right")
        var backColorRight: String = ""
    }
}
