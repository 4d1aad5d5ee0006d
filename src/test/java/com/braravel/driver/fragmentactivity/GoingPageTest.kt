/*
 * Runs GoingPage, the in-service order page, against the server's order D202406010001. It covers
 * opening the page as the trips list does, the order card and light navigation, sliding the status
 * on, way point and route deviation reports, polling, location uploads, and contacting the
 * passenger. The driver's position comes from the shadow location service, and status is read back
 * from the server. Private fields of GoingPage and LocUploadManager are reached by reflection
 * where the page offers no other way in.
 */
package com.braravel.driver.fragmentactivity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import com.baidu.mapapi.map.Marker
import com.baidu.navisdk.adapter.BNCarNaviListener
import com.baidu.navisdk.adapter.BNRoutePlanNode
import com.baidu.navisdk.adapter.sl.BNWayPointInfo
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.braravel.driver.AppTest
import com.braravel.driver.constant.LocUploadStatus
import com.braravel.driver.data.response.OrderDetailResponse
import com.braravel.driver.jijicx.R
import com.braravel.driver.location.LocationManager
import com.braravel.driver.manager.LocUploadManager
import com.braravel.driver.manager.OrderDetailManager
import com.braravel.driver.util.Navigator
import com.braravel.driver.web.WebViewPage
import com.braravel.driver.widget.slidetoggleview.SlideToggleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech

class GoingPageTest : AppTest() {

    override val granted = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    override fun stop() {
        super.stop()
        // The upload loop's pending task belongs to this test's main looper, which ends here.
        LocUploadManager::class.java.getDeclaredField("uploadTask").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Looks the id up in the view of the page on top and fails at once if it is absent.
     */
    private fun <T : View> find(id: Int): T = topPage()!!.requireView().findViewById(id)!!

    /** The location service reports the driver here. */
    private fun driverAt(lat: Double, lng: Double) {
        // The simulated GPS fix carries both current clocks, and the looper is drained afterwards
        // so the listeners receive it.
        LocationManager.isReady()
        val service = activity.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        shadowOf(service).simulateLocation(Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        idle()
    }

    /** Opens an order of the server as My trips does for an order in service. */
    private fun open(orderNo: String): GoingPage {
        // Reports the order click that the trips list would report, which leads the app to push
        // GoingPage; the wait covers the asynchronous load.
        AnalyticsTracker.trackOrderClick(orderNo, true)
        waitUntil { topPage() is GoingPage }
        return topPage() as GoingPage
    }

    /**
     * A drag on the slider: down at its left edge, a move to twice its width, and up there, each
     * step 50 ms apart. It ends well past the slider's end so the slide completes.
     */
    private fun slide() {
        val view = find<SlideToggleView>(R.id.slideToggleView)
        waitUntil { view.width > 0 }
        val y = view.height / 2f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, y, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, view.width * 2f, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, view.width * 2f, y, 0))
    }

    /**
     * Returns the status the server holds for the order, not the page's copy.
     */
    private fun status(orderNo: String) = server.order(orderNo)!!.status

    @Test
    fun showsOrderCardThenNavigatesToPickupAndBackToLightNavi() {
        driverAt(40.0540, 116.3074)
        open("D202406010001")
        val card = find<View>(R.id.orderPlayCard)
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals("百度大厦北门", find<TextView>(R.id.startName).text.toString())
        val eta = find<TextView>(R.id.lightNaviTopPanelETAText)
        waitUntil { eta.text.endsWith("分钟") }
        assertEquals("1", LocUploadManager.orderInNavi)

        // After the card's 5 s the planned route goes on in professional navigation.
        idle(5)
        val guide = find<ViewGroup>(R.id.naviViewContainer)
        waitUntil { guide.childCount > 0 }
        assertEquals(View.GONE, card.visibility)
        assertTrue(find<TextView>(R.id.naviTopBarTipsTv).text.endsWith("百度大厦北门"))

        find<View>(R.id.naviTopBarMoreBtn).performClick()
        // The more button tears the professional navigation view down and brings the light
        // navigation panel back.
        assertEquals(0, guide.childCount)
        assertEquals(View.VISIBLE, find<View>(R.id.lightNaviTopPanel).visibility)
    }

    /**
     * The order goes through server statuses 2, 3, 4 and 5 here, and each completed slide moves it
     * one step.
     */
    @Test
    fun slideMovesStatusOnServerWithRiskDialogs() {
        driverAt(40.0540, 116.3074)
        open("D202406010001")

        // 500 m from the pickup point, beyond its radius: confirm first.
        slide()
        val pickup = ShadowDialog.getLatestDialog()
        assertTrue(pickup.isShowing)
        // Until the dialog is confirmed, the server still holds status 2.
        assertEquals(2, status("D202406010001"))
        pickup.findViewById<View>(R.id.tvPositive)!!.performClick()
        waitUntil { status("D202406010001") == 3 }

        // Waiting for the passenger: no check.
        waitUntil { OrderDetailManager.getStatus() == 3 }
        slide()
        waitUntil { status("D202406010001") == 4 && OrderDetailManager.getStatus() == 4 }
        // Aboard: the departure tip names the destination and the time the route takes.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()!!)
        waitUntil { tts.lastSpokenText?.startsWith("出发，前往北京西站，预计需要") == true }
        // A leftover brace would mean a field of the spoken template was not filled in.
        assertFalse(tts.lastSpokenText.contains("{"))

        // Ending a trip just begun asks once; going back to navigation keeps the status.
        slide()
        val metering = ShadowDialog.getLatestDialog()
        assertTrue(metering.findViewById<TextView>(R.id.tvMessage)!!.text.startsWith("行程时间较短"))
        // The negative button goes back to navigation. After a second of looper time the server
        // still holds status 4, and the next slide ends the trip at 5.
        metering.findViewById<View>(R.id.tvNegative)!!.performClick()
        idle(1)
        assertEquals(4, status("D202406010001"))
        slide()
        waitUntil { status("D202406010001") == 5 }
    }

    @Test
    fun pollingDrawsPassengerReportsAndUploadsUntilCancelledOrderGoesHome() {
        driverAt(40.0540, 116.3074)
        val page = open("D202406010001")
        val map = BaiduNaviManagerFactory.getMapManager().getMapView()!!.map
        waitUntil { map.overlays.any { it is Marker } }
        waitUntil { find<View>(R.id.iMContainer).visibility == View.VISIBLE }

        // Reaching the first way point, and a route deviation, reach the server.
        idle(6)
        // Six seconds of looper time let the poll and upload loops run before the driver moves
        // onto the first way point's coordinates.
        driverAt(39.915119, 116.403963)
        idle(6)
        waitUntil { server.order("D202406010001")!!.passedWaypoints.containsKey(0) }
        // The listener and the order detail are private fields of GoingPage. They are read by
        // reflection to feed navigation events and to check the polled data.
        val listener = GoingPage::class.java.getDeclaredField("naviListener").apply { isAccessible = true }
        // Near the second way point but not on it, once the poll shows the first passed: the
        // second is reported by its own index.
        val detail = GoingPage::class.java.getDeclaredField("orderDetail").apply { isAccessible = true }
        idle(6)
        waitUntil { (detail.get(page) as OrderDetailResponse.OrderDetailData).routeInfo!!.wayPoints!![0].passState == 1 }
        (listener.get(page) as BNCarNaviListener).onArrivedWayPoin(
            BNWayPointInfo(BNRoutePlanNode.Builder().latitude(39.9233).longitude(116.4127).build()), 0)
        waitUntil { server.order("D202406010001")!!.passedWaypoints.containsKey(1) }
        (listener.get(page) as BNCarNaviListener).onMainRouteChanged(4)
        // The main-route change event is reported to the server as a deviation.
        waitUntil { server.order("D202406010001")!!.deviationTimes.isNotEmpty() }

        // Uploads made during the order carry its number and the in-service status.
        waitUntil { server.locationUploads().any { it["order_no"] == "D202406010001" && it["upload_status"] == "IN_SERVICE" } }

        // The back key stays on the page; a cancelled order goes home and releases it all.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(topPage() is GoingPage)
        // Setting status 1 on the server marks the order as cancelled. After the next poll the
        // page goes home, and the poller, the uploads and the in-service flag are all reset.
        server.order("D202406010001")!!.status = 1
        idle(6)
        waitUntil { topPage() is MainFramePage }
        assertFalse(OrderDetailManager.isPollerActive)
        assertEquals(LocUploadStatus.LISTENER, LocUploadManager.uploadStatus)
        assertEquals("", LocUploadManager.orderId)
        assertFalse(Navigator.inService)
    }

    @Test
    fun moreOpensActionsAndContactDialsPassenger() {
        // The passenger phone row dials the number from the order data. The more actions page
        // lists two phone entries, the first dialling 110, and its report button opens a
        // WebViewPage.
        open("D202406010001")
        waitUntil { find<View>(R.id.iMContainer).visibility == View.VISIBLE }
        find<View>(R.id.passengerPhoneContainer).performClick()
        val dial = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13800001111", dial.data.toString())

        find<View>(R.id.passengerCancelOrder).performClick()
        waitUntil { topPage() is MoreActionsPage }
        val phones = find<RecyclerView>(R.id.functionTabRecyclerView)
        waitUntil { phones.childCount == 2 }
        phones.getChildAt(0).performClick()
        assertEquals("tel:110", shadowOf(activity.application).nextStartedActivity.data.toString())
        find<View>(R.id.otherFunctionsReportButton).performClick()
        waitUntil { topPage() is WebViewPage }
    }
}
