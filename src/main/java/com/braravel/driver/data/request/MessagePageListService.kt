/*
 * Builds one page request of the message list from five string fields filled by the setters; any
 * field left unset is still sent, as an empty string. A null context falls back to
 * AppContext.get(), so the service can be built without a screen context.
 */
package com.braravel.driver.data.request

import android.content.Context
import appbase.AppContext
import com.braravel.driver.data.response.MessagePageListResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 消息中心列表（通知、待办），按 lastId 分页
 */
class MessagePageListService(context: Context?) :
    BaseService<MessagePageListResponse>(context ?: AppContext.get()) {

    private var pageSize: String? = null
    private var messageType: String? = null
    private var tab: String? = null
    private var subLevelType: String? = null
    private var lastId: String? = null

    fun setPageSize(pageSize: String) {
        this.pageSize = pageSize
    }

    fun setMessageType(messageType: String) {
        this.messageType = messageType
    }

    fun setTab(tab: String) {
        this.tab = tab
    }

    fun setSubLevelType(subLevelType: String) {
        this.subLevelType = subLevelType
    }

    /**
     * The msgId of the last shown item; null or empty asks for the first page.
     */
    fun setLastId(lastId: String?) {
        this.lastId = lastId
    }

    /**
     * For the next page, set lastId to the msgId of the last item shown and build again; the other
     * fields keep their earlier values on the same instance.
     */
    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also {
            it["page_size"] = pageSize ?: ""
            it["message_type"] = messageType ?: ""
            it["tab"] = tab ?: ""
            it["sub_level_type"] = subLevelType ?: ""
            it["last_id"] = lastId ?: ""
        }
    }

    override fun getApiPath(): String {
        return ApiPaths.byIndex(131)
    }
}
