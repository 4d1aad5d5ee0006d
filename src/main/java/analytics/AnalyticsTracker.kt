package analytics

import android.os.Bundle
import appbase.AppContext
import com.braravel.driver.fragmentactivity.AreaSelectPage
import com.braravel.driver.fragmentactivity.PoiSearchPage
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

    /**
     * 模式设置弹窗的顺路终点行：打开终点搜索页，选中的终点（PoiSearchPage.POI_SEARCH_BACK_ARGUMENT）交回打开它的页面。
     */
    fun onEndPointClick() {
        AppContext.openPage(PoiSearchPage::class.java, null)
    }

    /**
     * 模式设置弹窗的区域行：打开区域选择页，预选 fenceIds；结果（"ids|names"）交回打开它的页面。
     */
    fun onAreaClick(fenceIds: List<String>) {
        AppContext.openPage(AreaSelectPage::class.java, Bundle().apply {
            putStringArrayList(AreaSelectPage.ARG_AREA_SELECT_IN, ArrayList(fenceIds))
        })
    }
}
