/*
 * Thin wrapper that fixes black as the fallback for ViewUtils.parseColor.
 */
package appbase

import android.graphics.Color
import com.braravel.driver.util.ViewUtils

/**
 * 颜色串（"#RRGGBB"、"#AARRGGBB"）转颜色值；无法解析时为黑色。
 */
object ColorParser {
    fun parseColor(color: String): Int = ViewUtils.parseColor(color, Color.BLACK)
}
