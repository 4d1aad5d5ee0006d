package com.braravel.driver.fragmentactivity

import android.view.View
import android.widget.FrameLayout
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import app.binding.PageMessageCenterBinding
import appbase.AppContext
import com.braravel.driver.AppTest
import com.braravel.driver.data.response.MessagePageListResponse.MessageItem
import com.braravel.driver.fragmentactivity.adapter.MessageListAdapter
import com.braravel.driver.fragmentactivity.adapter.TodoListAdapter
import com.braravel.driver.jijicx.R
import com.braravel.driver.web.WebViewPage
import com.braravel.driver.widget.pulltofresh.PullToRefreshListView
import driverserver.DriverServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class MessageCenterPageTest : AppTest() {

    /**
     * Assigned only by open(), so reading it earlier throws.
     */
    private lateinit var b: PageMessageCenterBinding

    private fun open() {
        AppContext.openPage(MessageCenterPage::class.java, null)
        idle()
        b = PageMessageCenterBinding.bind(topPage()!!.requireView())
    }

    /**
     * The pull-to-refresh widget is the container's first child, and its inner ListView holds the
     * rows.
     */
    private fun notifyList() = (b.notifyListContainer.getChildAt(0) as PullToRefreshListView).refreshableView

    /**
     * The list has header or footer views, so its adapter is a HeaderViewListAdapter and must be
     * unwrapped to reach the message list.
     */
    private fun notifyRows(): List<MessageItem> =
        ((notifyList().adapter as HeaderViewListAdapter).wrappedAdapter as MessageListAdapter).messageList

    private fun todoList() = b.todoListContainer.getChildAt(0) as ListView

    private fun todoRows(): List<MessageItem> = (todoList().adapter as TodoListAdapter).todoList

    private fun ids(rows: List<MessageItem>) = rows.map { it.msgId }

    /** The list's footer: the pull label, the end text, or a tap to load more. */
    private fun footer(): FrameLayout {
        val list = notifyList()
        // The footer sits at the last adapter position, after every message row.
        return list.adapter.getView(list.adapter.count - 1, null, list) as FrameLayout
    }

    private fun footerText() = (footer().getChildAt(0) as TextView).text.toString()

    /** The notify tab's first page: the newest 20 notices. */
    private val firstPage = listOf(30L, 28) + (23L downTo 6L)

    /**
     * Compares ids rather than row objects, so a reload that yields equal ids counts as a match.
     */
    private fun click(view: View, rows: () -> List<MessageItem>, expected: List<Long>) {
        view.performClick()
        waitUntil { ids(rows()) == expected }
    }

    @Test
    fun bothTabsShowTheServersListsAndBadges() {
        open()
        waitUntil { notifyRows().size == 20 }
        assertEquals("本周奖励活动已开启", notifyRows()[0].mainTitle)
        assertEquals(View.VISIBLE, b.notifyContentContainer.visibility)
        waitUntil { b.todoTitleNum.text.toString() == "2" }
        assertEquals(View.VISIBLE, b.notifyRedPoint.visibility)

        click(b.todoTitleTv, ::todoRows, listOf(29L, 27L))
        assertEquals(View.VISIBLE, b.todoContentContainer.visibility)
        assertEquals(View.INVISIBLE, b.notifyContentContainer.visibility)
        assertEquals(View.INVISIBLE, b.oneKeyReadTv.visibility)
    }

    @Test
    fun eachFilterNarrowsTheListByItsRule() {
        open()
        waitUntil { notifyRows().size == 20 }
        // Only 6 rows come back, fewer than a page, so the footer shows its end text.
        click(b.notifyContainer, ::notifyRows, listOf(28L, 23, 19, 15, 11, 7))
        assertEquals("没有更多消息了", footerText())
        click(b.awardContainer, ::notifyRows, listOf(30L, 22, 18, 14, 10, 6))
        // the sub-level filter keeps the chosen type
        click(b.secondLeveImportTv, ::notifyRows, listOf(30L, 14))
        click(b.safeContainer, ::notifyRows, listOf(9L))
        click(b.serviceContainer, ::notifyRows, listOf())
        assertEquals(View.VISIBLE, b.notifyEmptyView.visibility)
        // A top-level type tap keeps the chosen sub-level filter, and only a tap on the sub-level
        // all option brings back the full first page.
        click(b.allContainer, ::notifyRows, listOf(30L, 23, 14, 9))
        click(b.secondLeveAllTv, ::notifyRows, firstPage)
        // Only 30 and 28 are unread in the first page.
        click(b.secondLeveNotReadTv, ::notifyRows, listOf(30L, 28))

        click(b.todoTitleTv, ::todoRows, listOf(29L, 27))
        click(b.oneLeveHaveFinishedTv, ::todoRows, listOf(26L, 24))
        click(b.oneLeveTimeoutTv, ::todoRows, listOf(25L))
        click(b.oneLeveNotFinishedTv, ::todoRows, listOf(29L, 27))
        // back on the notify tab every filter starts over
        click(b.notifyTitleTv, ::notifyRows, firstPage)
    }

    @Test
    fun pullingUpLoadsTheNextPageUntilThereIsNone() {
        open()
        waitUntil { notifyRows().size == 20 }
        // With a full first page of 20, the footer offers to load more.
        assertEquals("点击或者上拉加载更多", footerText())
        footer().performClick()
        // The second page adds only 5 and 4, giving 22 rows, so the footer switches to its end
        // text.
        waitUntil { notifyRows().size == 22 }
        assertEquals(firstPage + listOf(5L, 4), ids(notifyRows()))
        assertEquals("没有更多消息了", footerText())
        footer().performClick()
        idle()
        // Tapping the end footer requests nothing more, and the count stays 22.
        assertEquals(22, notifyRows().size)

        // a filter after paging starts a new first page
        click(b.secondLeveNotReadTv, ::notifyRows, listOf(30L, 28))
    }

    @Test
    fun markingOneOrAllReadChangesTheBadgesAndRows() {
        open()
        waitUntil { notifyRows().size == 20 }
        // A fresh row view is built from the adapter, so its status icon reflects the current
        // data.
        val row = notifyList().adapter.getView(0, null, notifyList())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_status)!!.visibility)
        row.performClick()
        idle()
        val web = topPage() as WebViewPage
        assertEquals("https://localhost/msg/30", web.requireArguments().getString(WebViewPage.KEY_URL))

        back()
        assertTrue(topPage() is MessageCenterPage)
        // Status 2 marks the opened message as read, while the next row keeps status 1 and the red
        // point stays.
        waitUntil { notifyRows()[0].msgStatus == 2 }
        val readRow = notifyList().adapter.getView(0, null, notifyList())
        assertEquals(View.GONE, readRow.findViewById<View>(R.id.iv_status)!!.visibility)
        assertEquals(1, notifyRows()[1].msgStatus)
        assertEquals(View.VISIBLE, b.notifyRedPoint.visibility)

        b.oneKeyReadTv.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "已全部标记为已读" }
        waitUntil { b.notifyRedPoint.visibility == View.GONE }
        waitUntil { notifyRows().size == 20 && notifyRows().none { it.msgStatus == 1 } }
        assertEquals("2", b.todoTitleNum.text.toString())
    }

    @Test
    fun serverDownShowsTheErrorViewAndRetryReloads() {
        // With the server stopped, the first load fails and the error view replaces the list.
        server.stop()
        open()
        waitUntil { b.notifyErrorView.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.notifyListContainer.visibility)
        assertEquals("网络连接异常!", ShadowToast.getTextOfLatestToast())

        // A new server instance is assigned back to server, so later calls on it reach the running
        // one.
        server = DriverServer.start()
        b.notifyErrorView.findViewById<View>(R.id.error_retry)!!.performClick()
        waitUntil { notifyRows().size == 20 && b.notifyListContainer.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.notifyErrorView.visibility)

        server.stop()
        b.todoTitleTv.performClick()
        waitUntil { b.todoErrorView.visibility == View.VISIBLE }
        server = DriverServer.start()
        click(b.todoErrorView.findViewById(R.id.error_retry)!!, ::todoRows, listOf(29L, 27))
    }

    @Test
    fun offlineMarkAllReadSendsNothing() {
        open()
        waitUntil { notifyRows().size == 20 }
        network(false)
        b.oneKeyReadTv.performClick()
        // The toast is checked with no idle first, so the offline check runs before any request is
        // sent.
        assertEquals("网络连接异常！", ShadowToast.getTextOfLatestToast())
        // The same two rows are still unread, so nothing was marked read on the server.
        click(b.secondLeveNotReadTv, ::notifyRows, listOf(30L, 28))
    }

    @Test
    fun topBarBackIconClosesThePage() {
        open()
        // The page closes and the home page is back on top.
        b.topBarLeftImg.performClick()
        idle()
        assertTrue(topPage() is MainFramePage)
    }
}
