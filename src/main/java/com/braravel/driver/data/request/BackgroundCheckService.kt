/*
 * Request without extra parameters: it keeps the base post parameters as they are and only picks
 * its endpoint from ApiPaths by index.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.BackgroundCheckResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 查询背景审核结果
 */
class BackgroundCheckService(context: Context) : BaseService<BackgroundCheckResponse>(context) {

    override fun getApiPath(): String {
        return ApiPaths.byIndex(140)
    }
}
