package com.braravel.driver.util

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 数字显示：保留一位小数。
 */
object NumberFormatUtil {

    fun format(number: Double): String {
        return DecimalFormat("0.0").apply { roundingMode = RoundingMode.HALF_UP }.format(number)
    }

    /** 小数点后的部分；没有小数点时为空。 */
    fun getDecimalPart(text: String): String {
        return text.substringAfter('.', "")
    }
}
