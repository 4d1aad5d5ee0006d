/*
 * Describes one reward activity card as Gson parses it, with ButtonInfo for its action button and
 * ProgressInfo for its progress display. Unlike the nullable models beside it, its strings default
 * to empty, so a missing text key yields an empty string instead of null, while the two nested
 * objects stay null when absent. RewardListResponse embeds lists of these cards in each date
 * group.
 */
package com.braravel.driver.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RewardCardData : Serializable {

    @SerializedName("card_type_name")
    var cardTypeName: String = ""

    @SerializedName("card_type_back_color")
    var cardTypeBackColor: String = ""

    @SerializedName("activity_id")
    private var activityId: String = ""

    @SerializedName("main_title")
    var mainTitle: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("jump_url")
    var jumpUrl: String = ""

    @SerializedName("act_date_range_text")
    var actDateRangeText: String = ""

    @SerializedName("ack_time_range_text")
    var ackTimeRangeText: String = ""

    /**
     * join_status and act_status start at 1, not 0, so a card whose payload omits them keeps 1.
     */
    @SerializedName("join_status")
    private var joinStatus: Int = 1

    @SerializedName("act_status")
    var actStatus: Int = 1

    @SerializedName("bind_type")
    private var bindType: Int = 0

    @SerializedName("card_type")
    private var cardType: Int = 0

    @SerializedName("button")
    var button: ButtonInfo? = null

    @SerializedName("progress_info")
    var progressInfo: ProgressInfo? = null

    class ButtonInfo : Serializable {
        @SerializedName("text")
        var text: String = ""

        @SerializedName("jump_type")
        var jumpType: Int = 0

        @SerializedName("jump_url")
        var jumpUrl: String = ""

        @SerializedName("params")
        var params: String = ""

        @SerializedName("button_color")
        var buttonColor: String = ""
    }

    class ProgressInfo : Serializable {
        @SerializedName("progress_text")
        var progressText: String = ""

        @SerializedName("icon_url")
        var iconUrl: String = ""

        @SerializedName("show_award_amount")
        var showAwardAmount: Int = 0

        @SerializedName("award_amount")
        var awardAmount: String = ""

        /**
         * progress_back_type likewise defaults to 1 when its key is absent, while the other
         * integers default to 0.
         */
        @SerializedName("progress_back_type")
        var progressBackType: Int = 1

        @SerializedName("back_color_left")
        var backColorLeft: String = ""

        @SerializedName("back_color_right")
        var backColorRight: String = ""
    }
}
