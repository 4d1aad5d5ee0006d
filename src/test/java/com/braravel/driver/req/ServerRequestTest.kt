/*
 * Robolectric tests of the reward request services against a local DriverServer. The reward list
 * depends on joinStatus, and a card's join action moves the card from the status 1 list to the
 * status 2 list. Several kinds of failure end in a null response rather than a thrown error. Every
 * request goes through send(), which calls request() and pumps the main looper until the callback
 * has run or ten seconds pass.
 */
package com.braravel.driver.req

import android.content.Context
import android.os.Looper
import com.braravel.driver.data.request.RewardCenterParamsService
import com.braravel.driver.data.request.RewardListService
import com.braravel.driver.req.base.ServerSettings
import com.braravel.driver.req.base.service.BaseService
import com.sun.net.httpserver.HttpServer
import driverserver.DriverServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ServerRequestTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test starts its own server with the
     * application context.
     */
    private val server = DriverServer.start(context)

    @After
    fun tearDown() {
        server.stop()
    }

    /** Sends with request() and runs the main looper until the callback, which must run on it. */
    private fun <T> send(service: BaseService<T>): T? {
        var done = false
        var result: T? = null
        // The second argument is the parsed response, which is kept as the result even when it is
        // null.
        service.request { _, response, _ ->
            assertSame(Looper.getMainLooper(), Looper.myLooper())
            result = response
            done = true
        }
        // The wait is wall-clock time. Each 10 ms sleep lets work off the main thread progress,
        // and idle() then runs anything it posted to the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A missing callback fails here, so a null result always means the callback ran with a
        // null response.
        assertTrue("no callback", done)
        return result
    }

    /**
     * Titles of all cards across date groups for one join status. A group with no actList adds
     * none, and a null response or null data fails the !!.
     */
    private fun titles(joinStatus: Int): List<String> =
        send(RewardListService(context).apply { this.joinStatus = joinStatus })!!
            .data!!.dateGroups!!.flatMap { it.actList.orEmpty() }.map { it.title }

    @Test
    fun listFollowsJoinStatusAndTheCardsJoinActionMovesIt() {
        val joinable = send(RewardListService(context).apply { joinStatus = 1 })!!
        assertEquals(0, joinable.code)
        val card = joinable.data!!.dateGroups!!.first().actList!!.first()
        // Before joining, the card is not listed under status 2.
        assertFalse(card.title in titles(2))

        val button = card.button!!
        assertEquals(2, button.jumpType)
        // The card's own jump URL and params are sent unchanged as the button's action.
        val joined = send(RewardCenterParamsService(context).apply { path = button.jumpUrl; params = button.params })!!
        assertEquals(0, joined.code)
        assertTrue(!joined.data?.toast.isNullOrEmpty())

        // After the join the card has left status 1 and appears under status 2, so the server
        // moved it.
        assertFalse(card.title in titles(1))
        assertTrue(card.title in titles(2))
    }

    @Test
    fun serverDownNoPathOrUnparsableBodyGiveNull() {
        // With the server stopped, a list request gets no answer and must still call back with
        // null.
        server.stop()
        assertNull(send(RewardListService(context)))

        // No path is set here, and the server is already down.
        assertNull(send(RewardCenterParamsService(context)))

        // Port 0 takes any free loopback port. A length of 0 in sendResponseHeaders allows a body
        // of any length, here an HTML fragment that is not JSON.
        val raw = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        raw.createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { body -> body.write("<html>".toByteArray()) } }
        raw.start()
        // The services now send to the raw server, so a 200 reply arrives but cannot be parsed.
        ServerSettings.setApiBaseUrl(context, "http://${raw.address.hostString}:${raw.address.port}")
        try {
            assertNull(send(RewardListService(context)))
        } finally {
            raw.stop(0)
        }
    }
}
