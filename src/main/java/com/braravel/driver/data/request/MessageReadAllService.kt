/*
 * Marks every message read in one call; it sends only the base parameters and its answer carries
 * just code and message.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 消息全部已读
 */
class MessageReadAllService(context: Context) : BaseService<CommonResponse>(context) {

    override fun getApiPath(): String {
        return ApiPaths.byIndex(130)
    }
}
