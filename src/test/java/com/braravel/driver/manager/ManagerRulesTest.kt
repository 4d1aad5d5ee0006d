/*
 * Robolectric tests of three driver-app rules, each run against a fresh DriverServer. Failed
 * location uploads are cached and resent only for their own order. Order details are polled at a
 * period that depends on the trip. The passenger marker and line follow the passenger's distance
 * and go after repeated missing positions. start() grants fine location, starts the server and
 * feeds one simulated GPS fix before each test; stop() clears the managers' shared order state so
 * one test cannot leak into the next. The tests treat idle(n) as running the main looper through n
 * seconds, which the poll timings below rely on.
 */
package com.braravel.driver.manager

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.SystemClock
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.braravel.driver.AppTest.Companion.idle
import com.braravel.driver.AppTest.Companion.waitUntil
import com.braravel.driver.constant.LocUploadStatus
import com.braravel.driver.data.response.OrderDetailResponse
import com.braravel.driver.location.LocationManager
import com.braravel.driver.util.DriverPrefs
import com.braravel.driver.util.JsonUtil
import com.google.gson.JsonParser
import driverserver.DriverServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ManagerRulesTest {

    private lateinit var server: DriverServer

    @Before
    fun start() {
        // Granted before LocationManager.isReady() and the simulated fix, so both run with the
        // permission already held.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        server = DriverServer.start()
        LocationManager.isReady()
        val service = app.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        // A single fix at 40.05, 116.30, stamped with the current elapsed-realtime clock rather
        // than left at zero.
        shadowOf(service).simulateLocation(Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = 40.05
            longitude = 116.30
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // Runs the main looper so whatever isReady() and the fix posted is handled before a test
        // starts.
        idle()
    }

    @After
    fun stop() {
        // Both managers keep order state statically (uploadTask is read below as a static field
        // with a null receiver), so it must be cleared here or the next test would inherit it.
        OrderDetailManager.reset()
        LocUploadManager.resetOrder()
        server.stop()
        // The upload loop's pending task belongs to this test's main looper, which ends here.
        LocUploadManager::class.java.getDeclaredField("uploadTask").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Number of fixes in the failed-upload cache kept in DriverPrefs. It is null when there is no
     * cache, when the cache does not parse or when it has no cacheData; a missing pref is handed
     * to the parser as an empty string.
     */
    private fun cachedFixes(): Int? =
        JsonUtil.fromJson(DriverPrefs.getLocFailCache() ?: "", LocUploadFailModel::class.java)?.cacheData?.size

    @Test
    fun failedLocationBatchIsResentForItsOrderOnly() {
        // In service on an order the test server does not accept, so each upload fails and its
        // fixes go to the fail cache; retryOnOrderAssigned() is then called as for a newly
        // assigned order.
        LocUploadManager.uploadStatus = LocUploadStatus.IN_SERVICE
        LocUploadManager.orderId = "NO_SUCH_ORDER"
        LocUploadManager.retryOnOrderAssigned()
        idle(3)
        // First failed upload: one fix cached.
        waitUntil { cachedFixes() == 1 }
        // The failed batch goes again with the next fix, and fails again.
        idle(3)
        // Two now: the cached fix and the new one were sent together, and both were cached again
        // after the second failure.
        waitUntil { cachedFixes() == 2 }

        // Another order: the old order's batch is dropped, not sent.
        LocUploadManager.orderId = "D202406010001"
        idle(3)
        waitUntil { server.locationUploads().isNotEmpty() }
        // last() is taken because only the newest upload matters here.
        val sent = server.locationUploads().last()
        assertEquals("D202406010001", sent["order_no"])
        // One location, not three: the two fixes cached for NO_SUCH_ORDER were not added to the
        // new order's batch, and the cache was emptied instead.
        assertEquals(1, JsonParser.parseString(sent["locations"]).asJsonArray.size())
        assertEquals("", DriverPrefs.getLocFailCache())
    }

    @Test
    fun detailPollsEveryThreeSecondsOnlyWhileTheTripRuns() {
        // Counts each detail delivered to the listener; errors are ignored, so a failed poll is
        // not counted.
        var polls = 0
        OrderDetailManager.addListener(object : OrderDetailManager.OrderDetailListener {
            override fun onDataUpdate(data: OrderDetailResponse.OrderDetailData?) {
                polls++
            }

            override fun onPollingError(msg: String?) {
            }
        })
        OrderDetailManager.setOrderId("D202406010002")
        // The first count comes from this fetch.
        OrderDetailManager.fetch(true)
        waitUntil { polls == 1 }
        // The server's order now has status 5. The next poll, three seconds after the first,
        // returns it, and the period after that follows this status.
        server.order("D202406010002")!!.status = 5
        idle(3)
        waitUntil { polls == 2 }

        // Trip over: back to every 6 s.
        idle(5)
        // The pause lets a request sent by a due poll reach the server and answer before idle()
        // delivers it, so the assertion would count such a poll.
        Thread.sleep(300)
        idle()
        assertEquals(2, polls)
        // One more second makes six since the second poll, and the third poll arrives.
        idle(1)
        waitUntil { polls == 3 }
    }

    @Test
    fun passengerLineOnlyNearbyFarWarnedOnceAndClearedAfterTenMisses() {
        // The map of a MapView that is never attached; the test only reads its overlays.
        val map = MapView(RuntimeEnvironment.getApplication()).map
        val manager = PassengerOverlayManager()
        // Pickup at 40.051 and passenger at 40.052 are 0.001° of latitude apart, about 111 m,
        // which the manager treats as near.
        val data = OrderDetailResponse.OrderDetailData().apply {
            orderId = "D1"
            startLatitude = 40.051
            startLongitude = 116.30
            passengerLocation = OrderDetailResponse.PassengerLocation().apply { lat = 40.052; lng = 116.30 }
        }
        manager.update(map, data)
        // Compared as a set of classes, so the order of marker and line does not matter.
        assertEquals(setOf(Marker::class.java, Polyline::class.java), map.overlays.map { it.javaClass }.toSet())

        data.passengerLocation = null
        // Nine updates without a passenger position keep both overlays.
        repeat(9) { manager.update(map, data) }
        assertEquals(2, map.overlays.size)
        // The tenth miss removes them and shows the missing-position toast.
        manager.update(map, data)
        assertTrue(map.overlays.isEmpty())
        assertEquals("未获取到最新乘客位置", ShadowToast.getTextOfLatestToast())

        // Some 5 km away: a marker without the line, and the warning once per order.
        data.passengerLocation = OrderDetailResponse.PassengerLocation().apply { lat = 40.10; lng = 116.30 }
        // 40.10 is 0.049° of latitude from the pickup, about 5.4 km.
        manager.update(map, data)
        assertEquals(listOf(Marker::class.java), map.overlays.map { it.javaClass })
        assertEquals("乘客距离较远，请即时与乘客沟通上车位置", ShadowToast.getTextOfLatestToast())
        val toasts = ShadowToast.shownToastCount()
        // A new manager on a new map with the same order D1 shows no second warning, so the
        // once-per-order record outlives a manager instance.
        PassengerOverlayManager().update(MapView(RuntimeEnvironment.getApplication()).map, data)
        assertEquals(toasts, ShadowToast.shownToastCount())
    }
}
