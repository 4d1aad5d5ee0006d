/*
 * Tests for the trip list page and the order detail page it opens, against the test server's
 * orders. The extension helpers reach the ListView inside the pull-to-refresh container, count
 * rows without footers, and pick a month through the two wheels before waiting for loading to end.
 * Tests select a month, change the status filter, page through the footer, open details from rows
 * or straight from arguments, and check error views. Most waits watch the loading view, so a
 * helper that does not end loading would make them hang.
 */
package com.braravel.driver.fragmentactivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommonErrorBinding
import app.binding.OrderDetailPageBinding
import app.binding.PageMyTripBinding
import appbase.AppContext
import com.braravel.driver.AppTest
import com.braravel.driver.data.response.OrderListResponse
import com.braravel.driver.data.response.ViolationInfoModel
import com.braravel.driver.jijicx.R
import com.braravel.driver.web.WebViewPage
import com.braravel.driver.widget.pulltofresh.PullToRefreshListView
import com.braravel.driver.widget.wheel.WheelView
import driverserver.DriverServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MyTripPageTest : AppTest() {

    /**
     * Opens the page, idles, then binds the view of the MyTripPage now on top.
     */
    private fun openTrips(): PageMyTripBinding {
        AppContext.openPage(MyTripPage::class.java, null)
        idle()
        return PageMyTripBinding.bind((topPage() as MyTripPage).requireView())
    }

    private fun PageMyTripBinding.list(): ListView =
        (orderListContainer.getChildAt(0) as PullToRefreshListView).refreshableView

    /**
     * The adapter count includes footer views, which are subtracted so only order rows are
     * counted.
     */
    private fun PageMyTripBinding.rows(): Int = list().adapter.count - list().footerViewsCount

    private fun PageMyTripBinding.row(position: Int): View =
        list().adapter.getView(position, null, list())

    /**
     * The last adapter position is the footer, whose first child holds its label text.
     */
    private fun PageMyTripBinding.footer(): View = list().adapter.getView(list().adapter.count - 1, null, list())

    private fun PageMyTripBinding.loaded() = waitUntil { loadingView.visibility == View.GONE }

    /**
     * The year wheel starts at 2025 and the month wheel at January, so pickMonth(2025, 6) selects
     * items 0 and 5 and pickMonth(2027, 1) selects items 2 and 0.
     */
    private fun PageMyTripBinding.pickMonth(year: Int, month: Int) {
        filterTimeContainer.performClick()
        (wheelViewContainer.getChildAt(0) as WheelView).currentItem = year - 2025
        (wheelViewContainer.getChildAt(1) as WheelView).currentItem = month - 1
        btnTimeConfirm.performClick()
        loaded()
    }

    @Test
    fun listsTheMonthsOrdersAndLoadsMorePagesByCursorUntilNoMore() {
        val b = openTrips()
        b.loaded()
        b.pickMonth(2025, 6)
        assertEquals("2025年6月", b.filterTime.text.toString())
        // The month's first page holds 20 orders.
        assertEquals(20, b.rows())
        assertEquals("望京SOHO", text(b.row(0), R.id.orderStartPlace))
        assertEquals("已支付", text(b.row(1), R.id.orderStatusDesc))
        assertEquals("16.3", text(b.row(1), R.id.orderTotalFee))
        val footerText = (b.footer() as ViewGroup).getChildAt(0) as TextView
        assertEquals("点击或者上拉加载更多", footerText.text.toString())

        b.footer().performClick()
        // The next page adds 3 rows, so 23 in all, with the last at index 22, and the footer then
        // shows its end text.
        waitUntil { b.rows() == 23 }
        assertEquals("T2025060623", (b.list().adapter.getItem(22) as OrderListResponse.OrderListData).orderNo)
        assertEquals("没有更多订单了", footerText.text.toString())

        // A month with no orders shows the empty view and hides the list.
        b.pickMonth(2027, 1)
        assertEquals(View.VISIBLE, b.emptyContainer.visibility)
        assertEquals(View.GONE, b.orderListContainer.getChildAt(0).visibility)
    }

    @Test
    fun statusFilterReloadsOnlyOnChangeAndPanelsCloseByOutsideTapAndBackKey() {
        val b = openTrips()
        b.loaded()
        b.pickMonth(2025, 6)

        b.filterAllContainer.performClick()
        assertEquals(View.VISIBLE, b.orderStatusFilterContainer.visibility)
        assertEquals(View.VISIBLE, b.filterAllTick.visibility)
        // Choosing a different status reloads, and all 3 rows returned carry the cancelled status
        // text.
        b.filterHasCancelOption.performClick()
        b.loaded()
        assertEquals("已取消", b.filterAll.text.toString())
        assertEquals(List(3) { "已取消" }, List(b.rows()) { text(b.row(it), R.id.orderStatusDesc) })

        b.filterAllContainer.performClick()
        assertEquals(View.VISIBLE, b.filterHasCancelTick.visibility)
        // Picking the option that is already selected only closes the popup, and the loading view
        // stays gone, so no reload starts.
        b.filterHasCancelOption.performClick()
        assertEquals(View.GONE, b.filterPopupContainer.visibility)
        assertEquals(View.GONE, b.loadingView.visibility)

        b.filterAllContainer.performClick()
        b.filterFinishedOption.performClick()
        b.loaded()
        // The finished filter lists 14 orders in June and stays applied after the month changes,
        // leaving 1 in May.
        assertEquals(14, b.rows())
        b.pickMonth(2025, 5)
        assertEquals(1, b.rows())

        b.filterTimeContainer.performClick()
        assertEquals(View.VISIBLE, b.timeFilterContainer.visibility)
        // A tap on the popup backdrop closes the time panel.
        b.filterPopupContainer.performClick()
        assertEquals(View.GONE, b.filterPopupContainer.visibility)
        b.filterAllContainer.performClick()
        // Back closes the open status panel without leaving the page.
        back()
        assertEquals(View.GONE, b.filterPopupContainer.visibility)
        assertTrue(topPage() is MyTripPage)
    }

    /**
     * Passes a null view and id 0 to the item click, then binds the OrderDetailPage that opened.
     */
    private fun tapRow(b: PageMyTripBinding, position: Int): OrderDetailPageBinding {
        b.list().performItemClick(null, position, 0)
        idle()
        return OrderDetailPageBinding.bind((topPage() as OrderDetailPage).requireView())
    }

    @Test
    fun tappingEndedOrdersOpensTheirDetailWithStatusTitleAndPopup() {
        val b = openTrips()
        b.loaded()
        b.pickMonth(2025, 6)

        val paid = tapRow(b, 1)
        waitUntil { paid.titleTv.text.toString() == "行程结束｜已支付" }
        assertEquals("16.3", paid.priceTv.text.toString())
        // Opened from the list, the detail shows its top bar.
        assertEquals(View.VISIBLE, paid.topBar.visibility)
        assertEquals("国贸", text(paid.passengerItineraryContainer, R.id.startName))
        val grid = paid.otherFunctionContainer.findViewById<RecyclerView>(R.id.detailExtRecyclerView)!!
        // The function grid holds 4 items for this order.
        assertEquals(4, grid.adapter!!.itemCount)
        waitUntil { paid.fullActivityView.visibility == View.VISIBLE }
        // The first back closes the full-screen popup, and only the second back leaves the detail.
        back()
        assertEquals(View.GONE, paid.fullActivityView.visibility)
        assertTrue(topPage() is OrderDetailPage)
        back()
        assertTrue(topPage() is MyTripPage)

        val unpaid = tapRow(b, 2)
        waitUntil { unpaid.titleTv.text.toString() == "行程结束｜待支付" }
        waitUntil { unpaid.fullActivityView.visibility == View.VISIBLE }
        back()
        back()
        // Row 3 opens nothing, so MyTripPage stays on top.
        b.list().performItemClick(null, 3, 0)
        assertTrue(topPage() is MyTripPage)
        val ended = tapRow(b, 4)
        waitUntil { text(ended.passengerItineraryContainer, R.id.startName) == "北京西站" }
        // Row 4's detail loads with an empty title and no popup.
        assertEquals("", ended.titleTv.text.toString())
        assertEquals(View.GONE, ended.fullActivityView.visibility)
    }

    @Test
    fun serverDownOrNoNetworkShowsErrorViewAndRetryReloads() {
        server.stop()
        val b = openTrips()
        waitUntil { b.errorView.visibility == View.VISIBLE }
        val error = CommonErrorBinding.bind(b.errorView)
        // A stopped server sets one error message text.
        assertEquals("服务不可用", error.errorMessage.text.toString())
        assertEquals(View.GONE, b.orderListContainer.getChildAt(0).visibility)

        network(false)
        error.errorRetry.performClick()
        // Offline, retry changes the message and toasts at once, without waiting on a request.
        assertEquals("网络加载失败", error.errorMessage.text.toString())
        assertEquals("网络连接异常！", ShadowToast.getTextOfLatestToast())

        network(true)
        server = DriverServer.start()
        error.errorRetry.performClick()
        b.loaded()
        assertEquals(View.GONE, b.errorView.visibility)
        b.pickMonth(2025, 6)
        assertEquals(20, b.rows())
    }

    @Test
    fun detailGridFollowsReportExpiryAndDialogsAndBackHome() {
        // The detail is opened straight from arguments, an order id and violation info, without
        // going through the list.
        val args = Bundle()
        args.putString("INPUT_ORDER_ID", "T2025062702")
        args.putSerializable("INPUT_ORDER_VIOLATION_INFO_DATA", ViolationInfoModel().apply {
            title = "本单存在违规"
            buttonText = "去申诉"
            url = "https://localhost/appeal"
        })
        AppContext.openPage(OrderDetailPage::class.java, args)
        idle()
        val page = OrderDetailPageBinding.bind((topPage() as OrderDetailPage).requireView())
        // Opened this way, the top bar is hidden, unlike when opened from the list.
        assertEquals(View.GONE, page.topBar.visibility)

        val grid = page.otherFunctionContainer.findViewById<RecyclerView>(R.id.detailExtRecyclerView)!!
        waitUntil { grid.childCount == 4 }
        grid.getChildAt(0).performClick()
        // Grid item 0 starts a dial intent.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Grid item 3 only shows the expiry toast and opens no page.
        grid.getChildAt(3).performClick()
        idle()
        assertEquals("已过报备有效期", ShadowToast.getTextOfLatestToast())
        assertTrue(topPage() is OrderDetailPage)
        // Grid item 2 opens the report web page.
        grid.getChildAt(2).performClick()
        idle()
        assertEquals("https://localhost/report", topPage()!!.requireArguments().getString(WebViewPage.KEY_URL))
        back()

        // After back, the latest dialog's positive button opens the URL given in the violation
        // info.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tvPositive)!!.performClick()
        idle()
        assertEquals("https://localhost/appeal", topPage()!!.requireArguments().getString(WebViewPage.KEY_URL))
        back()

        // The back-home button returns to the home page.
        page.backHomePage.performClick()
        idle()
        assertTrue(topPage() is MainFramePage)
    }
}
