package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

class GetFenceListResponse: BaseResponseModel() {

    @c_2("data")
    val data: Data? = null


    /**
     * When keys are missing, limit stays 0 and the list and titles stay null, so fenceList needs a
     * null check.
     */
    class Data :Serializable{
        @c_2("fence_list")
        val fenceList: ArrayList<FenceData>? = null

        @c_2("limit")
        val limit: Int=0

        @c_2("title")
        val title:String?= null

        @c_2("sub_title")
        val subTitle: String?=null
    }


    /**
     * Every field is nullable, including points, which may also be empty.
     */
    class FenceData :Serializable {
        @c_2("id")
        val id: String? = null

        @c_2("points")
        val points: ArrayList<String>? = null

        @c_2("name")
        val name: String? = null

        @c_2("color")
        val color: String? = null
    }

}
