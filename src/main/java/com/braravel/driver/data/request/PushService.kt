/*
 * Reports that a push was opened by posting whichever of title, description, ext and pushMode are
 * set. The request goes to the path ApiPaths returns for index 43, on top of the base service's
 * parameters.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 推送打开
 */
class PushService(context: Context): BaseService<CommonResponse>(context) {

    var title: String? = null
    var description: String? = null
    var pushMode: String? = null
    var ext: String? = null

    /**
     * Null fields are left out of the map rather than sent as empty strings. A push with only a
     * title set posts the base parameters plus "title". pushMode goes under the key push_mode.
     */
    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also {
            title?.let { t -> it["title"] = t }
            description?.let { d -> it["description"] = d }
            ext?.let { e -> it["ext"] = e }
            pushMode?.let { e -> it["push_mode"] = e }
        }
    }

    override fun getApiPath(): String {
        return ApiPaths.byIndex(43)
    }
}
