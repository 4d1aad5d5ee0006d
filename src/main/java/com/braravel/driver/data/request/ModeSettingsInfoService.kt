/*
 * Reads the current mode settings; it accepts a nullable context and sends nothing beyond the base
 * parameters.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.ModeSettingsInfoResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 接单模式设置：读取司机当前的接单模式设置（推荐单、实时单、顺路单与其他开关）。
 */
class ModeSettingsInfoService(context: Context?) : BaseService<ModeSettingsInfoResponse>(context) {

    override fun getApiPath(): String {
        return ApiPaths.byIndex(110)
    }
}
