/*
 * Builds a SpannableString that restyles one substring of a price text, and turns fen amounts into
 * yuan text.
 */
package com.braravel.driver.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue

/**
 * 金额文字的格式化。
 */
object PriceFormatter {

    /**
     * 把 text 中第一次出现的 highlight 突出显示：sizeSp 大于 0 时设为该字号（sp），color 可解析时设为该颜色，
     * style 为 Typeface 的样式（Typeface.BOLD 等），0 为不变。highlight 为空或不在 text 中时原样返回。
     */
    fun format(
        text: String,
        highlight: String?,
        sizeSp: Int,
        color: String?,
        style: Int,
        context: Context
    ): CharSequence {
        val spannable = SpannableString(text)
        if (highlight.isNullOrEmpty()) return spannable
        // Only the first match is styled; e.g. highlight "5" in "15.5元" covers index 1 to 2.
        val start = text.indexOf(highlight)
        if (start < 0) return spannable
        val end = start + highlight.length
        if (sizeSp > 0) {
            // Sp scales with the user's font size setting, and toInt() then drops the fraction.
            val sizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat(), context.resources.displayMetrics
            )
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled.
            spannable.setSpan(AbsoluteSizeSpan(sizePx.toInt()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (!color.isNullOrEmpty()) {
            // An unparsable color is skipped silently, while size and style still apply.
            runCatching { Color.parseColor(color) }.getOrNull()?.let {
                spannable.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Typeface.NORMAL is 0, so the documented 0 leaves the style unchanged.
        if (style != Typeface.NORMAL) {
            spannable.setSpan(StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /** 只改字号的 format。 */
    fun format(text: String, highlight: String?, sizeSp: Int, context: Context): CharSequence {
        return format(text, highlight, sizeSp, null, Typeface.NORMAL, context)
    }

    /** 以分为单位的金额换成元的文字，去掉末尾的 0，如 1120 为 "11.2"。 */
    fun convertBackToYuan(amountFen: Int): String {
        // E.g. 1000 fen becomes 10.00, which strips to 1E+1, and toPlainString prints "10" rather
        // than exponent form.
        return java.math.BigDecimal(amountFen).movePointLeft(2).stripTrailingZeros().toPlainString()
    }
}
