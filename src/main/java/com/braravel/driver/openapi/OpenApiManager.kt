/*
 * Links this app with other apps: it builds an escaped link that brings another app back to one of
 * this app's pages, and it opens a scheme URL through an ACTION_VIEW intent, with a toast when
 * nothing handles it. The single shared instance holds no state.
 */
package com.braravel.driver.openapi

import android.content.Intent
import android.net.Uri
import appbase.AppContext
import com.braravel.driver.util.ToastUtil

/**
 * 与第三方应用互跳：打开第三方的 scheme，并给出第三方跳回本应用某页的 scheme。
 */
class OpenApiManager private constructor() {

    /**
     * 第三方跳回本应用 page 页的 scheme（来源 from，附带 params），已编码，可直接作为参数值拼接。
     */
    fun getThirdPartSchema(page: String, from: String, params: Map<String, String>): String {
        val builder = Uri.Builder()
            .scheme(AppContext.get().packageName)
            .authority(page)
            .appendQueryParameter("from", from)
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return Uri.encode(builder.build().toString())
    }

    fun openScheme(url: String) {
        val context = AppContext.get()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            ToastUtil.show("无法打开")
        }
    }

    companion object {
        private val INSTANCE = OpenApiManager()

        @JvmStatic
        fun getInstance(): OpenApiManager = INSTANCE
    }
}
