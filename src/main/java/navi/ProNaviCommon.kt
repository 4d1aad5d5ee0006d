/*
 * Gives one shared object whose stop ends route guidance through the navigation SDK's route guide
 * manager, calling onStop before onDestroy.
 */
package navi

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory

/**
 * 专业导航的公共操作。
 */
class ProNaviCommon private constructor() {

    /** 结束专业导航（订单结束时）。 */
    fun stop() {
        val manager = BaiduNaviManagerFactory.getRouteGuideManager()
        manager.onStop()
        manager.onDestroy(false)
    }

    companion object {
        private val instance = ProNaviCommon()

        @JvmStatic
        fun getInstance(): ProNaviCommon = instance
    }
}
