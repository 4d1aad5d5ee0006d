package analytics

import com.braravel.driver.manager.MessageCenterManager

/**
 * 首页等处的点击动作。
 */
object AnalyticsTracker {

    /**
     * 首页消息卡片关闭：停止消息轮询，卡片到下次刷新前不再更新。
     */
    fun trackClose() {
        MessageCenterManager.stopPolling()
    }
}
