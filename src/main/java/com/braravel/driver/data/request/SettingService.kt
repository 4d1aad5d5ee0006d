/*
 * Loads the personal-centre settings from the path at ApiPaths index 20. The reply is decoded as
 * SettingResponse.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.SettingResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 个人中心-设置
 */
class SettingService(context: Context) : BaseService<SettingResponse>(context) {
    override fun getApiPath(): String {
        return ApiPaths.byIndex(20)
    }

    /**
     * Adds nothing to the base parameters; this override only returns what super builds.
     */
    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam()
    }

}
