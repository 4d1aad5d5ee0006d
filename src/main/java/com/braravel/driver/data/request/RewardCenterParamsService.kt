/*
 * Sends a params string to an endpoint whose path is set at runtime instead of taken from a fixed
 * index. buildUrl turns path into a form that starts with "/" and is ready for a query, then hands
 * it to ApiPaths.fromPath.
 */
package com.braravel.driver.data.request

import android.content.Context
import android.text.TextUtils
import com.braravel.driver.data.response.RewardCenterParamsResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 首页-奖励中心-参数加密
 */
class RewardCenterParamsService(context: Context?) : BaseService<RewardCenterParamsResponse>(context) {

    var path: String? = null
    var params: String? = null

    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also {
            // TextUtils.isEmpty is true for both null and "". The !! is therefore reached only
            // with a non-empty string, and an empty params adds no key.
            if (!TextUtils.isEmpty(params)) {
                it["params"] = params!!
            }
        }
    }

    override fun getApiPath(): String? {
        return this@RewardCenterParamsService.buildUrl()
    }

    private fun buildUrl(): String? {
        // An unset path returns null straight away, so getApiPath also yields null.
        var uri = this.path ?: return null
        val isNotAbsoluteUri = !uri.startsWith("/")
        // Examples: "a/b" becomes "/a/b?", "/a/b" becomes "/a/b?", and "a?x=1" becomes "/a?x=1". A
        // path that already contains "?" gets no second one.
        uri = if (uri.contains("?")) {
            if (isNotAbsoluteUri) "/$uri" else uri
        } else {
            "${if (isNotAbsoluteUri) "/" else ""}$uri?"
        }
        return ApiPaths.fromPath(uri)
    }
}
