/*
 * Parses rewards grouped by date: data.date_groups lists DateGroup entries, each pairing a
 * cur_date label with the RewardCardData cards under act_list. Each list stays null when its key
 * is missing, so callers check every level.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RewardListResponse : BaseResponseModel() {

    @SerializedName("data")
    var data: Data? = null

    class Data : Serializable {

        @SerializedName("date_groups")
        var dateGroups: List<DateGroup>? = null
    }

    class DateGroup : Serializable {

        @SerializedName("cur_date")
        var curDate: String = ""

        @SerializedName("act_list")
        var actList: List<RewardCardData>? = null
    }
}
