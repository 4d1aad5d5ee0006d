/*
 * Fetches the reward carousel, adding nothing to the base parameters; the path is taken from
 * ApiPaths by index.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.HomeRewardCarouselResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 首页奖励轮播
 */
class HomeRewardCarouselService(context: Context) : BaseService<HomeRewardCarouselResponse>(context) {

    override fun getApiPath(): String {
        return ApiPaths.byIndex(5)
    }
}
