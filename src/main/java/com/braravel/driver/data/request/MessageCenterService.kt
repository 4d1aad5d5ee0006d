/*
 * Requests the home message card; setMessage is its only input and must run before the parameters
 * are built to be included.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.MessageCenterResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 消息中心（首页消息卡片）
 */
class MessageCenterService(context: Context) : BaseService<MessageCenterResponse>(context) {

    private var message: String? = null

    /**
     * A message that is being broadcast; sent only when set.
     */
    fun setMessage(message: String?) {
        this.message = message
    }

    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also { params ->
            message?.let { params["message"] = it }
        }
    }

    /**
     * The path is picked from ApiPaths by index, like every service in this package.
     */
    override fun getApiPath(): String {
        return ApiPaths.byIndex(3)
    }
}
