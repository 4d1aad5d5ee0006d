package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * 消息中心（头部轮播）
 */
class MessageCenterResponse: BaseResponseModel() {

    @c_2("data")
    val data: MessageCenterData? = null


    /**
     * All four counts fall back to 0 when absent; msgList may be null, which differs from an empty
     * list.
     */
    class MessageCenterData: Serializable {
        @c_2("msg_desc")
        val msgDesc:String?=null

        @c_2("msg_tts")
        val msgTTS:MessageTTS?=null

        @c_2("msg_count")
        val msgCount:Int=0

        @c_2("important_count")
        val importantCount:Int=0

        @c_2("wait_read_count")
        val waitReadCount:Int=0

        @c_2("todo_count")
        val todoCount:Int=0

        @c_2("msgs")
        val msgList: MutableList<MessageItem>? = null
    }

    class MessageTTS: Serializable {
        @c_2("id")
        val id: String? = null

        @c_2("tts")
        val tts: String? = null
    }

    /**
     * Key "id" feeds msgId and "title" feeds mainTitle; msgTime stays raw text, and levelType is 0
     * when absent.
     */
    class MessageItem: Serializable {
        @c_2("id")
        val msgId: String? = null

        @c_2("title")
        val mainTitle: String? = null

        @c_2("content")
        val content: String? = null

        @c_2("tag")
        val tag: String? = null

        @c_2("jump_url")
        val jumpUrl: String? = null

        @c_2("jump_name")
        val jumpName: String? = null

        @c_2("msg_time")
        val msgTime: String? = null

        @c_2("level_type")
        val levelType: Int=0

    }


}
