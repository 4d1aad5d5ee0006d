/*
 * Marks one message read, identified by msgId, along with position and type, which default to 0
 * and are always sent as decimal text.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 消息已读
 */
class MessageReadService(context: Context) : BaseService<CommonResponse>(context) {

    private var msgId: String? = null
    private var position = 0
    private var type = 0

    fun setMsgId(msgId: String?) {
        this.msgId = msgId
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setType(type: Int) {
        this.type = type
    }

    /**
     * For example msgId null, position 3, type 1 goes out as an empty msg_id, position 3 and type
     * 1.
     */
    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also {
            it["msg_id"] = msgId ?: ""
            it["position"] = position.toString()
            it["type"] = type.toString()
        }
    }

    override fun getApiPath(): String {
        return ApiPaths.byIndex(4)
    }
}
