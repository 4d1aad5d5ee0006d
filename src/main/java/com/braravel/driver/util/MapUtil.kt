/*
 * Flattens an object into string request parameters by way of its Gson JSON tree.
 */
package com.braravel.driver.util

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * 对象转请求参数。
 */
object MapUtil {
    private val gson = Gson()

    /**
     * 按对象的 JSON 字段名（@SerializedName）逐项转成参数：数字、文字原样，对象与列表为其 JSON 文本，null 的项不带。
     * obj 为 null 时为空表。
     */
    fun toMap(obj: Any?): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        if (obj == null) return map
        val tree = gson.toJsonTree(obj)
        // A value that isn't a JSON object, such as a plain string or a list, yields an empty map.
        if (!tree.isJsonObject) return map
        for ((key, value) in tree.asJsonObject.entrySet()) {
            if (value.isJsonNull) continue
            // LinkedHashMap keeps the tree's field order.
            map[key] = textOf(value)
        }
        return map
    }

    private fun textOf(value: JsonElement): String =
        if (value.isJsonPrimitive) value.asString else gson.toJson(value)
}
