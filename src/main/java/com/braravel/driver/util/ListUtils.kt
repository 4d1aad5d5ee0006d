/*
 * Null-tolerant size, emptiness and index lookups, so callers skip their own null checks.
 */
package com.braravel.driver.util

object ListUtils {
    /** 集合大小，null 为 0。 */
    fun size(list: Collection<*>?): Int = list?.size ?: 0

    /** 集合为 null 或没有元素。 */
    fun isEmpty(list: Collection<*>?): Boolean = list.isNullOrEmpty()

    /** 下标处的元素；list 为 null 或下标越界时为 null。 */
    fun <T> get(list: List<T>?, index: Int): T? = list?.getOrNull(index)
}
