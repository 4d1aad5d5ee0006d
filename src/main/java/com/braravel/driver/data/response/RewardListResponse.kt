package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel

import com.google.gson.annotations.SerializedName as c_2

import java.io.Serializable

class RewardListResponse : BaseResponseModel() {

    @c_2("data")
    var data: Data? = null

    class Data : Serializable {

        @c_2("date_groups")
        var dateGroups: List<DateGroup>? = null
    }

    /**
     * Groups reward cards under one curDate label. actList may be null.
     */
    class DateGroup : Serializable {

        @c_2("cur_date")
        var curDate: String = ""

        @c_2("act_list")
        var actList: List<RewardCardData>? = null
    }
}
