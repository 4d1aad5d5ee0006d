/*
 * Turns clicks on the home, trip, order detail and in-service pages into navigation through
 * AppContext.openPage, with arguments in Bundles under plain string keys. Most order states end in
 * openOrderDetail, and openOrderPage first returns home so that the detail page sits right above
 * it. Only trackOrderClick waits on a network reply. Only trackClose touches shared state, the
 * polling in MessageCenterManager.
 */
package analytics

import android.os.Bundle
import appbase.AppContext
import com.braravel.driver.fragmentactivity.AreaSelectPage
import com.braravel.driver.fragmentactivity.PoiSearchPage
import com.braravel.driver.data.request.OrderDetailService
import com.braravel.driver.fragmentactivity.GoingPage
import com.braravel.driver.fragmentactivity.OrderDetailPage
import com.braravel.driver.manager.MessageCenterManager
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
            // putStringArrayList takes an ArrayList, so the list is copied. An empty fenceIds
            // gives an empty preselection.
            putStringArrayList(AreaSelectPage.ARG_AREA_SELECT_IN, ArrayList(fenceIds))
        })
    }

    /**
     * 我的行程：服务中的订单（2 去接乘客，3 已到达上车点，4 行程中）；其余为已结束的订单。
     */
    fun isSpecialStatus(status: Int): Boolean = status in 2..4

    /**
     * 服务中的订单：取得订单详情后打开服务中页面（GoingPage）。
     */
    fun trackOrderClick(orderNo: String?, backIconVisible: Boolean) {
        // The detail request answers through a callback, and the page opens only when the reply
        // carries data. A failed or empty reply leaves the driver where they are, with nothing
        // shown here. A null orderNo is set on the request as is.
        OrderDetailService(AppContext.get()).apply { orderId = orderNo }.request { _, response, _ ->
            response?.data?.let {
                AppContext.openPage(GoingPage::class.java, Bundle().apply {
                    putSerializable("INPUT_ORDER_DETAIL_DATA", it)
                    putString("INPUT_ORDER_ID", orderNo)
                })
            }
        }
    }

    /** 已取消（有取消费）的订单：工程中没有取消费页，打开订单详情。 */
    fun trackOrderDetail(orderNo: String?) {
        openOrderDetail(orderNo, true)
    }

    /** 待支付或已支付的订单：打开订单详情，backIconVisible 决定是否显示返回栏。 */
    fun trackOrderPay(orderNo: String?, backIconVisible: Boolean) {
        openOrderDetail(orderNo, backIconVisible)
    }

    /** 行程结束待确认费用的订单：工程中没有确认费用页，打开订单详情。 */
    fun trackOrderCancel(orderNo: String?) {
        openOrderDetail(orderNo, true)
    }

    /** 登录失效时：没有待发送的统计。 */
    fun flush() {
    }

    /** 订单详情的回到首页：关闭首页之上的页面。 */
    fun onBackHomeClick() {
        AppContext.backToHome()
    }

    /** 订单详情的金额：工程中没有费用明细页，点击不跳转。 */
    fun onPriceClick(orderId: String?) {
    }

    /**
     * Every order-state handler ends here. A null orderNo is stored as a null string, and the
     * back-bar flag goes under BACK_ICON_VISIBLE.
     */
    private fun openOrderDetail(orderNo: String?, backIconVisible: Boolean) {
        val args = Bundle()
        args.putString("INPUT_ORDER_ID", orderNo)
        args.putBoolean("BACK_ICON_VISIBLE", backIconVisible)
        AppContext.openPage(OrderDetailPage::class.java, args)
    }

    /**
     * 联系乘客（服务中页面）：可联系（contactStatus 2）时拨打联系号码，否则提示。
     */
    fun openContactPage(orderId: String?, status: Int, imBaseInfo: IMBaseInfoResponse.IMBaseInfoData?) {
        // The safe call makes a null imBaseInfo fail the first test, which lets Kotlin treat it as
        // non-null in the second. Status 2 with a null or empty phone still shows the toast.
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
        // Home comes first, so the pages above it, the in-service page included, close before the
        // detail page opens. Done afterwards, it would close the new detail page too.
        AppContext.backToHome()
        openOrderDetail(orderId, true)
    }

    /** 需确认手机号（状态同步返回 2041）：工程中没有确认手机号的页面，不跳转。 */
    fun openConfirmMobile(data: OrderDetailResponse.OrderDetailData) {
    }
}
