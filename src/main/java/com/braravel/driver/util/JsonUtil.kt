/*
 * Wraps one shared Gson instance for both directions.
 */
package com.braravel.driver.util

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Gson 的序列化与解析；无法解析时返回 null。
 */
object JsonUtil {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(json: String, type: Class<T>): T? = try {
        // Only syntax errors map to null; other Gson exceptions still propagate.
        gson.fromJson(json, type)
    } catch (e: JsonSyntaxException) {
        null
    }
}
