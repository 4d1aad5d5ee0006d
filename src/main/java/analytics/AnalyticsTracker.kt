package analytics

import com.braravel.driver.manager.MessageCenterManager
import appbase.AppContext
import com.braravel.driver.data.response.IMBaseInfoResponse
import com.braravel.driver.data.response.OrderDetailResponse
import com.braravel.driver.util.Navigator
import com.braravel.driver.util.ToastUtil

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

    /** 登录失效时：没有待发送的统计。 */
    fun flush() {
    }

    /** 回到首页：关闭首页之上的页面。 */
    fun onBackHomeClick() {
        AppContext.backToHome()
    }

    /**
     * 联系乘客（服务中页面）：可联系（contactStatus 2）时拨打联系号码，否则提示。
     */
    fun openContactPage(orderId: String?, status: Int, imBaseInfo: IMBaseInfoResponse.IMBaseInfoData?) {
        if (imBaseInfo?.contactStatus == 2 && !imBaseInfo.contactPhone.isNullOrEmpty()) {
            Navigator.dial(imBaseInfo.contactPhone)
        } else {
            ToastUtil.show("暂时无法联系乘客")
        }
    }

    /** 订单待支付（服务中页面，状态 5）：服务中页面让位于订单的页面。 */
    fun openPayPage(orderId: String?, from: String) {
        openOrderPage(orderId)
    }

    /** 订单已关闭（服务中页面，状态 6、8）：服务中页面让位于订单的页面。 */
    fun openOrderClosed(orderId: String?) {
        openOrderPage(orderId)
    }

    /** 订单有取消费（服务中页面，状态 7）：服务中页面让位于订单的页面。 */
    fun openCancelFeePage(orderId: String?) {
        openOrderPage(orderId)
    }

    private fun openOrderPage(orderId: String?) {
        AppContext.backToHome()
    }

    /** 需确认手机号（状态同步返回 2041）：工程中没有确认手机号的页面，不跳转。 */
    fun openConfirmMobile(data: OrderDetailResponse.OrderDetailData) {
    }
}
