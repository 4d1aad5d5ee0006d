package com.braravel.driver.ipstack

import android.os.Bundle
import androidx.fragment.app.Fragment
import appbase.AppContext

/**
 * 所有页面的基类：由宿主 Activity 放在同一个返回栈上。
 */
open class BasePage : Fragment() {

    // 上层页面关闭时交回的结果。
    private val resultBundle = Bundle()

    /** 返回键先交给页面；返回 true 表示页面已处理，否则关闭页面。 */
    open fun onBackPressed(): Boolean = false

    /** 页面自己绘制顶栏。 */
    open fun hasCustomTopBar(): Boolean = false

    fun goBack() {
        AppContext.closePage(this, null)
    }

    /** 关闭页面，并把结果交给打开它的页面。 */
    fun backWithResult(result: Bundle) {
        AppContext.closePage(this, result)
    }

    fun getResultBundle(): Bundle = resultBundle
}
