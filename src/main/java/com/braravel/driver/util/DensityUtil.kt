package com.braravel.driver.util

import android.content.Context
import android.content.res.Resources

object DensityUtil {
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** 屏幕宽度，单位 px。 */
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /** 屏幕高度，单位 px。 */
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /** 状态栏高度，单位 px；取不到时为 0。 */
    fun getStatusBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    fun dpToPx(dp: Int): Int = dp2px(dp)
}
