/*
 * Gson model for the message centre header. data carries a summary text, one text-to-speech item,
 * four counters and a list of messages. Kotlin names differ from the JSON keys in places, such as
 * msgs to msgList and title to mainTitle, so the SerializedName values are what must match the
 * reply. Counters default to 0 and text fields to null when keys are missing.
 */
package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 消息中心（头部轮播）
 */
class MessageCenterResponse: BaseResponseModel() {

    @SerializedName("data")
    val data: MessageCenterData? = null


    class MessageCenterData: Serializable {
        @SerializedName("msg_desc")
        val msgDesc:String?=null

        /**
         * A single object holding one id and tts text pair, not a list.
         */
        @SerializedName("msg_tts")
        val msgTTS:MessageTTS?=null

        @SerializedName("msg_count")
        val msgCount:Int=0

        @SerializedName("important_count")
        val importantCount:Int=0

        @SerializedName("wait_read_count")
        val waitReadCount:Int=0

        @SerializedName("todo_count")
        val todoCount:Int=0

        @SerializedName("msgs")
        val msgList: MutableList<MessageItem>? = null
    }

    class MessageTTS: Serializable {
        @SerializedName("id")
        val id: String? = null

        @SerializedName("tts")
        val tts: String? = null
    }

    class MessageItem: Serializable {
        /**
         * The JSON id is read as a String here, whereas MessagePageListResponse.MessageItem reads
         * its id as a Long. The two MessageItem classes are separate types despite sharing a name.
         */
        @SerializedName("id")
        val msgId: String? = null

        @SerializedName("title")
        val mainTitle: String? = null

        @SerializedName("content")
        val content: String? = null

        @SerializedName("tag")
        val tag: String? = null

        @SerializedName("jump_url")
        val jumpUrl: String? = null

        @SerializedName("jump_name")
        val jumpName: String? = null

        @SerializedName("msg_time")
        val msgTime: String? = null

        /**
         * Defaults to 0 when level_type is absent.
         */
        @SerializedName("level_type")
        val levelType: Int=0

    }


}
