/*
 * Gson model for one page of messages. data gives has_more, which reads as false when absent, and
 * the page's items. Each item holds an id, type, two titles, a time text, content, status, tag and
 * a jump target.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MessagePageListResponse: BaseResponseModel() {

    @SerializedName("data")
    val data: Data? = null

    class Data : Serializable {
        @SerializedName("has_more")
        val hasMore = false

        @SerializedName("list")
        val messageList: MutableList<MessageItem>? = null

        /**
         * MessageItem does not override toString. Each item in the list therefore prints as its
         * class name and hash, not its fields.
         */
        override fun toString(): String {
            return "Data(hasMore=$hasMore, messageList=$messageList)"
        }

    }

    class MessageItem : Serializable {
        @SerializedName("id")
        val msgId: Long = 0

        /**
         * msgType is parsed but private, so it cannot be read outside MessageItem.
         */
        @SerializedName("msg_type")
        private val msgType = 0

        @SerializedName("title")
        val mainTitle: String? = null

        @SerializedName("msg_title")
        val msgTitle: String? = null

        /**
         * Filled from msg_dt_desc, not from msg_time as in the message centre model.
         */
        @SerializedName("msg_dt_desc")
        val msgTime: String? = null

        @SerializedName("content")
        val content: String? = null

        @SerializedName("msg_status")
        val msgStatus = 0

        @SerializedName("tag")
        val tag: String? = null

        @SerializedName("jump_name")
        val jumpName: String? = null

        @SerializedName("jump_url")
        val jumpUrl: String? = null
    }
}
