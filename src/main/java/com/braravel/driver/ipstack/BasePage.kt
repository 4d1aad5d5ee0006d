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

    // 视图是否是再次创建：保留的实例销毁过视图（如被上层页面盖住后返回），或实例由保存的状态重建。
    private var restored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restored = savedInstanceState != null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        restored = true
    }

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

    /** 视图是再次创建的（保留的实例或保存的状态），而不是页面第一次打开。 */
    fun isRestored(): Boolean = restored


    // 页面已从返回栈彻底移除（实例销毁）。
    private var completeRemoved = false

    override fun onDestroy() {
        super.onDestroy()
        completeRemoved = true
        onCompleteRemove()
    }

    /** 页面彻底移除时调用（不是仅视图销毁）。 */
    open fun onCompleteRemove() {}

    fun isCompleteRemove(): Boolean = completeRemoved

    /** 页面内容延伸到状态栏下。 */
    open fun isTransparentBar(): Boolean = false

    /** 显示宿主的标题栏。 */
    open fun shouldShowTitleBar(): Boolean = false
    /** 为 true 时页面不在视图创建时加载数据。 */
    open fun isLazyLoad(): Boolean = false

    /** 页面是否可用。 */
    open fun isEnabled(): Boolean = false

    /** 页面内容铺满全屏。 */
    open fun isSupportFullScreen(): Boolean = false

    /** 宿主 Activity 已不在或已销毁。 */
    fun isActivityDestroyed(): Boolean = activity?.isDestroyed ?: true

    /** 页面正在关闭：移出返回栈，或宿主正在结束。 */
    fun isPageFinishing(): Boolean = isRemoving || activity?.isFinishing ?: true
}
