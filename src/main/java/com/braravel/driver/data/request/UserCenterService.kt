/*
 * Requests the personal-centre home page from the path at ApiPaths index 15. It sends only the
 * base service's parameters and decodes the reply as UserCenterResponse.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.UserCenterResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 个人中心主页
 */
class UserCenterService(context: Context) : BaseService<UserCenterResponse>(context) {

    override fun getApiPath(): String {
        return ApiPaths.byIndex(15)
    }
}
