/*
 * Robolectric tests that drive the home page's widgets against the test server and check what they
 * show or open. Each test reaches a widget through home(), taps or drags it, waits for the
 * server's answer to change its text or adapter, then checks the page on top or the latest toast.
 * The widgets covered are the order status bar, the rewards carousel, the message card, the safety
 * centre entry and pull to refresh.
 */
package com.braravel.driver.fragmentactivity

import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braravel.driver.AppTest
import com.braravel.driver.jijicx.R
import com.braravel.driver.web.WebViewPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

class MainFramePageTest : AppTest() {

    @Test
    fun dispatchGoesOnDutyOnServerSpeaksAfterSevenSecondsAndReturnGoesBack() {
        val status = home().mainBottomView.orderStatusView
        val mainText = status.find<TextView>(R.id.orderStatusMainText)
        // The bar must first show its initial off-duty text, so the dispatch tap is not made
        // before the first state has loaded.
        waitUntil { mainText.text == "出车" }

        status.find<View>(R.id.orderStatusDispatchButton).performClick()
        waitUntil { mainText.text == "听单中" }
        // The return button is only expected once the driver is on duty.
        assertEquals(View.VISIBLE, status.find<View>(R.id.orderStatusReturnButton).visibility)

        // After seven idle seconds the shadow's stored init listener is called with SUCCESS by the
        // test itself, and only then is the last spoken text checked.
        idle(7)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()!!)
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("START_LISTEN_ORDER", tts.lastSpokenText)

        SystemClock.sleep(600)
        status.find<View>(R.id.orderStatusReturnButton).performClick()
        waitUntil { mainText.text == "出车" }
    }

    @Test
    fun rewardsCarouselShowsServerCardsAndSummaryOpensRewardsCentre() {
        val pager = home().mainRewardsCenterView.find<androidx.viewpager.widget.ViewPager>(R.id.viewpager_rewards_center)
        // three cards not ended and the default card: two pages
        waitUntil { pager.adapter?.count == 2 }

        home().mainRewardsCenterView.find<View>(R.id.action).performClick()
        idle()
        val page = topPage()
        assertTrue(page is RewardsCenterPage)
        // The summary opens the rewards centre on the tab at index 1, passed as an argument.
        assertEquals(1, page!!.requireArguments().getInt("selectedTabIndex"))
    }

    @Test
    fun rewardCardButtonJoinsOnServerAndReloads() {
        val pager = home().mainRewardsCenterView.find<androidx.viewpager.widget.ViewPager>(R.id.viewpager_rewards_center)
        waitUntil { pager.adapter?.count == 2 }
        val join = pager.find<TextView>(R.id.tv_reward_item_confirm)
        assertEquals(View.VISIBLE, join.visibility)

        join.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "报名成功" }
        // The button is looked up again rather than reusing join, so the check reads whatever view
        // is present after the reload.
        waitUntil { pager.find<TextView>(R.id.tv_reward_item_confirm).visibility != View.VISIBLE }
    }

    @Test
    fun messageRowOpensItsPageMarksItReadAndTheCardRefreshes() {
        val card = home().messageView
        val rows = card.find<RecyclerView>(R.id.messageViewRecyclerView)
        waitUntil { rows.adapter?.itemCount == 3 }
        // Row 0 is clicked through its container view, which carries the click handler, not the
        // row itself.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.find<View>(R.id.messageLayoutContainer).performClick()
        idle()
        assertTrue(topPage() is WebViewPage)

        // the read message stays gone after the server's answer comes back
        waitUntil { card.find<TextView>(R.id.messageViewCount).text == "2" }
        // Both the count text and the adapter drop from 3 to 2.
        assertEquals(2, rows.adapter?.itemCount)
    }

    @Test
    fun messageCardCloses() {
        val card = home().messageView
        waitUntil { card.find<RecyclerView>(R.id.messageViewRecyclerView).adapter?.itemCount == 3 }
        card.find<View>(R.id.messageViewClose).performClick()
        // No idle is needed because the card hides itself right away on the tap.
        assertEquals(View.GONE, card.visibility)
    }

    @Test
    fun safetyCentreOpensItsWebPage() {
        home().mainSafeCenter.performClick()
        idle()
        val page = topPage() as WebViewPage
        // Only the path end is checked, so the result does not depend on the base host.
        assertTrue(page.requireArguments().getString(WebViewPage.KEY_URL)!!.endsWith("/web/4"))
    }

    @Test
    fun pullToRefreshOfflineToastsAndEndsTheRefresh() {
        // Offline is set before the drag, so the refresh starts without a connection.
        network(false)
        val layout = home().refreshLayout
        val time = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        // Twenty moves, from y 30 to 600 in steps of 30, all carrying the same event time, pull
        // the list down far enough to start a refresh.
        for (y in 30..600 step 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100f, y.toFloat(), 0))
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100f, 600f, 0))
        idle()

        assertEquals("网络连接异常！", ShadowToast.getTextOfLatestToast())
        // The offline toast must appear and the spinner must stop, so the layout is not left
        // refreshing.
        assertFalse(layout.isRefreshing())
    }
}
