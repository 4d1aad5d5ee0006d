/*
 * Fetches the pre-dispatch check with only the base parameters; its path comes from ApiPaths by
 * index.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.ToggleResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 出车前的检查：封禁、违规、背景审核等信息。
 */
class ToggleService(context: Context) : BaseService<ToggleResponse>(context) {

    override fun getApiPath(): String {
        return ApiPaths.byIndex(141)
    }
}
