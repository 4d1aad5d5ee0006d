/*
 * Saves mode settings by copying a prepared map into the post parameters; getParams returns that
 * same map for inspection.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 接单模式设置：保存设置，参数为设置数据的各项（见 MapUtil.toMap）。
 */
class ModeSettingsSaveService(context: Context) : BaseService<CommonResponse>(context) {

    private var settingParams: Map<String, String> = emptyMap()

    fun setParams(params: Map<String, String>) {
        settingParams = params
    }

    fun getParams(): Map<String, String> = settingParams

    override fun buildPostParam(): HashMap<String, String> {
        // putAll runs after the base parameters, so a settings key equal to a base key replaces
        // the base value.
        return super.buildPostParam().also { it.putAll(settingParams) }
    }

    override fun getApiPath(): String {
        return ApiPaths.byIndex(111)
    }
}
