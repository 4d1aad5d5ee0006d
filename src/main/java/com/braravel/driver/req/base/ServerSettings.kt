/*
 * Keeps the API base URL in a private preferences file, and BaseService reads it through
 * getApiBaseUrl on every request, so callers need no restart or cache reset after a change.
 */
package com.braravel.driver.req.base

import android.content.Context

/**
 * 服务器地址设置：the API base URL, kept in the app's SharedPreferences and read at every send,
 * so a change takes effect with the next request.
 */
object ServerSettings {

    private const val PREFS_NAME = "server_settings"
    const val KEY_API_BASE_URL = "api_base_url"

    /**
     * This machine, until a setting is saved.
     */
    private const val DEFAULT_API_BASE_URL = "http://localhost:8480"

    @JvmStatic
    fun getApiBaseUrl(context: Context): String {
        return prefs(context).getString(KEY_API_BASE_URL, null) ?: DEFAULT_API_BASE_URL
    }

    /**
     * Null goes back to the default.
     */
    @JvmStatic
    fun setApiBaseUrl(context: Context, url: String?) {
        // commit() writes to disk before returning, which blocks the calling thread, and a null
        // url removes the key.
        prefs(context).edit().putString(KEY_API_BASE_URL, url).commit()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
