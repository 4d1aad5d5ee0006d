/*
 * Text formatting for durations, one-decimal numbers and decimal parts.
 */
package com.braravel.driver.util

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 数字的格式化。
 */
object NumberFormatUtil {

    /** 秒数换成时长文字：不足 1 分钟按 1 分钟，满 1 小时为“x小时y分钟”。 */
    fun formatDuration(seconds: Int): String {
        // Rounds up to whole minutes: 61 s gives 2, 0 gives 1, and 3599 gives 60, shown as 1小时0分钟.
        val minutes = maxOf(1, (seconds + 59) / 60)
        val hours = minutes / 60
        return if (hours > 0) "${hours}小时${minutes % 60}分钟" else "${minutes}分钟"
    }

    /** 保留一位小数。 */
    fun format(number: Double): String {
        return DecimalFormat("0.0").apply { roundingMode = RoundingMode.HALF_UP }.format(number)
    }

    /** 小数点后的部分；没有小数点时为空。 */
    fun getDecimalPart(text: String): String {
        // E.g. "12.50" gives "50".
        return text.substringAfter('.', "")
    }
}
