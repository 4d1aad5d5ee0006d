/*
 * PullToRefreshLayout calls createHeaderView once per provider, then onPull while not refreshing,
 * onRefreshing when a refresh starts and onReset afterward; the callbacks do nothing by default.
 */
package com.braravel.driver.widget.refresh

import android.view.View
import android.view.ViewGroup

/**
 * PullToRefreshLayout 的下拉头：创建头部视图，并随下拉和刷新状态更新它。
 */
interface HeaderViewProvider {
    fun createHeaderView(parent: ViewGroup): View

    /** 下拉中；progress 为下拉距离与触发距离之比，到 1 时松手即刷新。 */
    fun onPull(header: View, progress: Float) {}

    fun onRefreshing(header: View) {}

    /** 刷新结束或下拉取消。 */
    fun onReset(header: View) {}
}
