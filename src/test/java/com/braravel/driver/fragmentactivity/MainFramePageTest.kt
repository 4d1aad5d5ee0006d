package com.braravel.driver.fragmentactivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braravel.driver.MainActivity
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.jijicx.R
import com.braravel.driver.web.WebViewPage
import driverserver.DriverServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainFramePageTest {

    private lateinit var server: DriverServer
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun start() {
        server = DriverServer.start()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun stop() {
        controller.pause().stop().destroy()
        server.stop()
    }

    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private inline fun <reified T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun home() = activity.supportFragmentManager.fragments.filterIsInstance<MainFramePage>().first()

    private fun binding() = MainFramePage.bindingOf(home())!!

    private fun topPage(): BasePage? =
        activity.supportFragmentManager.fragments.filterIsInstance<BasePage>().lastOrNull()

    @Test
    fun dispatchGoesOnDutyOnServerSpeaksAfterSevenSecondsAndReturnGoesBack() {
        val status = binding().mainBottomView.orderStatusView
        val mainText = status.find<TextView>(R.id.orderStatusMainText)
        waitUntil { mainText.text == "出车" }

        status.find<View>(R.id.orderStatusDispatchButton).performClick()
        waitUntil { mainText.text == "听单中" }
        assertEquals(View.VISIBLE, status.find<View>(R.id.orderStatusReturnButton).visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()!!)
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("START_LISTEN_ORDER", tts.lastSpokenText)

        SystemClock.sleep(600)
        status.find<View>(R.id.orderStatusReturnButton).performClick()
        waitUntil { mainText.text == "出车" }
    }

    @Test
    fun rewardsCarouselShowsServerCardsAndSummaryOpensRewardsCentre() {
        val pager = binding().mainRewardsCenterView.find<androidx.viewpager.widget.ViewPager>(R.id.viewpager_rewards_center)
        // three cards not ended and the default card: two pages
        waitUntil { pager.adapter?.count == 2 }

        binding().mainRewardsCenterView.find<View>(R.id.action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = topPage()
        assertTrue(page is RewardsCenterPage)
        assertEquals(1, page!!.requireArguments().getInt("selectedTabIndex"))
    }

    @Test
    fun rewardCardButtonJoinsOnServerAndReloads() {
        val pager = binding().mainRewardsCenterView.find<androidx.viewpager.widget.ViewPager>(R.id.viewpager_rewards_center)
        waitUntil { pager.adapter?.count == 2 }
        val join = pager.find<TextView>(R.id.tv_reward_item_confirm)
        assertEquals(View.VISIBLE, join.visibility)

        join.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "报名成功" }
        waitUntil { pager.find<TextView>(R.id.tv_reward_item_confirm).visibility != View.VISIBLE }
    }

    @Test
    fun messageRowOpensItsPageMarksItReadAndTheCardRefreshes() {
        val card = binding().messageView
        val rows = card.find<RecyclerView>(R.id.messageViewRecyclerView)
        waitUntil { rows.adapter?.itemCount == 3 }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.find<View>(R.id.messageLayoutContainer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(topPage() is WebViewPage)

        // the read message stays gone after the server's answer comes back
        waitUntil { card.find<TextView>(R.id.messageViewCount).text == "2" }
        assertEquals(2, rows.adapter?.itemCount)
    }

    @Test
    fun messageCardCloses() {
        val card = binding().messageView
        waitUntil { card.find<RecyclerView>(R.id.messageViewRecyclerView).adapter?.itemCount == 3 }
        card.find<View>(R.id.messageViewClose).performClick()
        assertEquals(View.GONE, card.visibility)
    }

    @Test
    fun safetyCentreOpensItsWebPage() {
        binding().mainSafeCenter.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = topPage() as WebViewPage
        assertTrue(page.requireArguments().getString("url")!!.endsWith("/web/4"))
    }

    @Test
    fun pullToRefreshOfflineToastsAndEndsTheRefresh() {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        val layout = binding().refreshLayout
        val time = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        for (y in 30..600 step 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100f, y.toFloat(), 0))
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100f, 600f, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("网络连接异常！", ShadowToast.getTextOfLatestToast())
        assertFalse(layout.isRefreshing())
    }
}
