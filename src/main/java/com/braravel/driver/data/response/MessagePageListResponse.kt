package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

class MessagePageListResponse: BaseResponseModel() {

    @c_2("data")
    val data: Data? = null

    class Data : Serializable {
        /**
         * A missing key reads as false, so the list looks complete.
         */
        @c_2("has_more")
        val hasMore = false

        @c_2("list")
        val messageList: MutableList<MessageItem>? = null

        override fun toString(): String {
            return "Data(hasMore=$hasMore, messageList=$messageList)"
        }

    }

    /**
     * Unlike MessageCenterResponse.MessageItem, msgId is a Long defaulting to 0 and the time comes
     * from "msg_dt_desc", so the two item types are not interchangeable.
     */
    class MessageItem : Serializable {
        @c_2("id")
        val msgId: Long = 0

        @c_2("msg_type")
        private val msgType = 0

        @c_2("title")
        val mainTitle: String? = null

        @c_2("msg_title")
        val msgTitle: String? = null

        @c_2("msg_dt_desc")
        val msgTime: String? = null

        @c_2("content")
        val content: String? = null

        @c_2("msg_status")
        val msgStatus = 0

        @c_2("tag")
        val tag: String? = null

        @c_2("jump_name")
        val jumpName: String? = null

        @c_2("jump_url")
        val jumpUrl: String? = null
    }
}
