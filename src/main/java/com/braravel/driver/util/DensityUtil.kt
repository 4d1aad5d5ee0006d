package com.braravel.driver.util

import android.content.res.Resources

object DensityUtil {
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** 屏幕宽度，单位 px。 */
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /** 屏幕高度，单位 px。 */
    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    fun dpToPx(dp: Int): Int = dp2px(dp)
}
