/*
 * Called for each page the pager instantiates; the returned view becomes that page.
 */
package com.braravel.driver.widget.viewpager

import android.view.View
import android.view.ViewGroup

/**
 * BannerViewPager 的页面：为每一页的数据创建视图。
 */
abstract class BannerAdapter<T> {
    abstract fun createView(parent: ViewGroup, item: T, position: Int): View
}
