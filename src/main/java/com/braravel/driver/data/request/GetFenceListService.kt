/*
 * Fetches the fence choices with only the base parameters; the endpoint path is looked up in
 * ApiPaths by index.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.GetFenceListResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 顺路单区域：可选的围栏列表与最多可选的个数。
 */
class GetFenceListService(context: Context) : BaseService<GetFenceListResponse>(context) {

    override fun getApiPath(): String {
        return ApiPaths.byIndex(112)
    }
}
