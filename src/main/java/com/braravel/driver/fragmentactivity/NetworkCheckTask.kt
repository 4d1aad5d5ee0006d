/*
 * Checks connectivity before refreshing the main page: offline, it shows a toast and ends any
 * running pull-to-refresh; online, it attaches the page to the manager registry, enables listening
 * and reloads home rewards and the message center.
 */
package com.braravel.driver.fragmentactivity

import com.braravel.driver.MyApplication
import com.braravel.driver.manager.ManagerRegistry
import com.braravel.driver.manager.MessageCenterManager
import com.braravel.driver.util.NetworkUtils
import com.braravel.driver.util.ToastUtil
import task.BaseTask

class NetworkCheckTask(private val page: MainFramePage) : BaseTask() {
    override fun run() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastUtil.show("网络连接异常！")
            // Stop a running pull-to-refresh when the network is down
            val refreshing = MainFramePage.bindingOf(page)?.refreshLayout?.isRefreshing() == true
            if (refreshing) {
                MainFramePage.bindingOf(page)?.refreshLayout?.stopRefresh()
            }
            return
        }
        ManagerRegistry.instance().attach(page)
        ManagerRegistry.instance().setListening(true)
        MainFramePage.reloadHomeRewards(page)
        MessageCenterManager.refresh(true)
    }
}
