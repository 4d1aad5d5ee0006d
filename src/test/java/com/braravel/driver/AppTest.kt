/*
 * Base for Robolectric tests that run the real MainActivity: each test starts a DriverServer and
 * the activity. Teardown walks the activity through pause, stop and destroy, stops the server and
 * clears a static speech engine. Tests drive time by idling the main looper, can swap the server
 * for one built from edited data, and read pages from the fragment manager.
 */
package com.braravel.driver

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.braravel.driver.fragmentactivity.MainFramePage
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.tts.KylinTTSPlayer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import driverserver.DriverServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.lang.reflect.Field
import java.time.Duration

/** The app under Robolectric: before each test the stand-in server starts and MainActivity is set up, after it both stop. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /**
         * Advances the looper clock, running delayed tasks that fall due within those seconds.
         */
        fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

        fun waitUntil(check: () -> Boolean) {
            // Real time, not looper time: five seconds pass before the assertion fails.
            val end = System.currentTimeMillis() + 5000
            while (!check()) {
                assertTrue("timed out", System.currentTimeMillis() < end)
                // Sleeps so work on other threads can progress, then idles so any main-thread work
                // it posted runs.
                Thread.sleep(10)
                idle()
            }
        }
    }

    protected lateinit var server: DriverServer
    protected lateinit var controller: ActivityController<MainActivity>
    protected val activity: MainActivity get() = controller.get()

    /** Permissions the driver granted before the app starts. */
    protected open val granted = arrayOf<String>()

    /** The app's speech engine, kept in a static field: made in the application of the test that first speaks. */
    protected val ttsField: Field = KylinTTSPlayer::class.java.getDeclaredField("tts").apply { isAccessible = true }

    @Before
    open fun start() = launch(DriverServer.start())

    @After
    open fun stop() {
        controller.pause().stop().destroy()
        // Tests that launch with null leave the lateinit unset, so reading it would throw.
        if (::server.isInitialized) server.stop()
        // the speech engine belongs to this test's application: the next test starts its own
        ttsField.set(null, null)
    }

    /** Starts the app with [server] answering it, or with none. */
    protected fun launch(server: DriverServer?) {
        if (server != null) this.server = server
        // Granted before the activity is built, so startup checks already see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*granted)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Replaces the server by one answering from the data file as [edit] changes it; the app's next requests go to it. */
    protected fun serveEdited(edit: (JsonObject) -> Unit) {
        // Read relative to the test's working directory.
        val data = JsonParser.parseString(File("stubs/server/driver-server.json").readText()).asJsonObject
        edit(data)
        val file = File.createTempFile("driver-server", ".json").apply { deleteOnExit() }
        file.writeText(data.toString())
        // Calls server directly, so this requires a server from start or launch.
        server.stop()
        server = DriverServer.start(dataFile = file)
    }

    /**
     * The last BasePage in the manager's list is taken as the top; null when there is none.
     */
    protected fun topPage(): BasePage? =
        activity.supportFragmentManager.fragments.filterIsInstance<BasePage>().lastOrNull()

    /**
     * first throws when no MainFramePage exists, and the !! fails if no binding is returned.
     */
    protected fun home() = MainFramePage.bindingOf(activity.supportFragmentManager.fragments.filterIsInstance<MainFramePage>().first())!!

    protected fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        // Idling lets the back navigation's posted work finish before the test checks.
        idle()
    }

    /** The phone's network goes off or comes back. */
    protected fun network(connected: Boolean) {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Wi-Fi, subtype 0, always available; only the detailed state and connected flag follow
        // the argument.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, connected))
    }

    protected inline fun <reified T : View> View.find(id: Int): T = findViewById<T>(id)!!

    protected fun text(view: View, id: Int) = view.find<TextView>(id).text.toString()
}
