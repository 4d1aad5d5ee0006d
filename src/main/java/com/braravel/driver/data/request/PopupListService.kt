/*
 * Requests the popup list for one page type. It adds page_type to the base service's parameters
 * and targets the path ApiPaths returns for index 21.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.PopupListResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 弹框列表
 */
class PopupListService(context: Context) : BaseService<PopupListResponse>(context) {

    /**
     * Sent as decimal text, so the default 1 becomes "1". It must be changed before buildPostParam
     * runs to take effect.
     */
    var pageType: Int = 1

    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also {
            it["page_type"] = pageType.toString()
        }
    }

    override fun getApiPath(): String {
        return ApiPaths.byIndex(21)
    }
}
