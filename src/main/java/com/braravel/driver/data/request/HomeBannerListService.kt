/*
 * Fetches the banner list with no parameters of its own; the path comes from ApiPaths by a fixed
 * index.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.BannerListResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 首页banner列表（奖励中心顶部轮播复用）
 */
class HomeBannerListService(context: Context) : BaseService<BannerListResponse>(context) {

    override fun getApiPath(): String {
        return ApiPaths.byIndex(6)
    }
}
