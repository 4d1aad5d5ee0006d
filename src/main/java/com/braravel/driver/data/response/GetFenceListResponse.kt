/*
 * Gson model for the fence list reply. data carries the fences plus limit, title and sub_title,
 * and each fence has an id, name, color and a list of point strings. When keys are missing, limit
 * stays 0 and the strings and lists stay null.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GetFenceListResponse: BaseResponseModel() {

    @SerializedName("data")
    val data: Data? = null


    class Data :Serializable{
        @SerializedName("fence_list")
        val fenceList: ArrayList<FenceData>? = null

        @SerializedName("limit")
        val limit: Int=0

        @SerializedName("title")
        val title:String?= null

        @SerializedName("sub_title")
        val subTitle: String?=null
    }


    class FenceData :Serializable {
        @SerializedName("id")
        val id: String? = null

        /**
         * Each point is kept as the raw string from the JSON; no parsing into coordinates happens
         * in this model.
         */
        @SerializedName("points")
        val points: ArrayList<String>? = null

        @SerializedName("name")
        val name: String? = null

        @SerializedName("color")
        val color: String? = null
    }

}
