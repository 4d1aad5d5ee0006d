/*
 * Fetches the reward task list filtered by joinStatus. The filter is sent as join_status alongside
 * the base parameters to the path at ApiPaths index 45.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.RewardListResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 奖励任务列表
 */
class RewardListService(context: Context) : BaseService<RewardListResponse>(context) {

    /**
     * Defaults to 0. buildPostParam reads it when building the parameters, so set it before then.
     */
    var joinStatus: Int = 0

    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also {
            it["join_status"] = joinStatus.toString()
        }
    }

    override fun getApiPath(): String {
        return ApiPaths.byIndex(45)
    }
}
