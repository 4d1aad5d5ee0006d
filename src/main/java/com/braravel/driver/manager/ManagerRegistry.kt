/*
 * Holds the home page weakly and adds it to or removes it from MessageCenterManager's listeners.
 */
package com.braravel.driver.manager

import com.braravel.driver.fragmentactivity.MainFramePage
import java.lang.ref.WeakReference

/**
 * 首页与各管理器的登记：首页接上后，管理器的更新交给首页。
 */
object ManagerRegistry {
    private var page: WeakReference<MainFramePage>? = null

    fun instance(): ManagerRegistry = this

    fun attach(page: MainFramePage) {
        this.page = WeakReference(page)
    }

    fun setListening(listening: Boolean) {
        // Does nothing when no page was attached or the page has been collected.
        val listener = page?.get() ?: return
        if (listening) {
            MessageCenterManager.addListener(listener)
        } else {
            MessageCenterManager.removeListener(listener)
        }
    }
}
