/*
 * Checks page navigation with no server. The about page shows its version and closes by top bar
 * and back key, and the last back finishes the activity. A result returns to the page below, and a
 * back while stopped is consumed and leaves the SDK uninitialized.
 */
package com.braravel.driver

import android.os.Bundle
import android.view.View
import app.binding.SettingAboutPageBinding
import appbase.AppContext
import com.braravel.driver.fragmentactivity.MainFramePage
import com.braravel.driver.fragmentactivity.SettingAboutPage
import com.braravel.driver.jijicx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import sdk.SdkManager

class PageHostTest : AppTest() {

    // the app alone, without the server
    override fun start() = launch(null)

    private fun openAbout(): SettingAboutPage {
        AppContext.openPage(SettingAboutPage::class.java, null)
        // Idling commits the page's fragment transaction before topPage looks.
        idle()
        return topPage() as SettingAboutPage
    }

    @Test
    fun aboutPageShowsVersionAndClosesByTopBarAndBackKey() {
        assertTrue(topPage() is MainFramePage)
        val binding = SettingAboutPageBinding.bind(openAbout().requireView())
        assertEquals("2.4.0", binding.tvVersion.text.toString())

        binding.topBar.findViewById<View>(R.id.top_bar_left_icon)!!.performClick()
        idle()
        assertTrue(topPage() is MainFramePage)

        openAbout()
        back()
        assertTrue(topPage() is MainFramePage)
        assertFalse(activity.isFinishing)

        // the last page closes the app
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun resultReachesTheOpener() {
        val opener = openAbout()
        // A second about page on top of the first, so the first is the opener that gets the
        // result.
        openAbout().backWithResult(Bundle().apply { putString("k", "v") })
        idle()
        assertEquals(opener, topPage())
        assertEquals("v", opener.getResultBundle().getString("k"))
    }

    @Test
    fun backInBackgroundDestroysSdkAndIsConsumed() {
        val about = openAbout()
        controller.pause().stop()
        assertTrue(about.onBackPressed())
        assertFalse(SdkManager.getInstance().isInitialized)
        // Brings the activity back so teardown's pause, stop and destroy run from the resumed
        // state.
        controller.start().resume()
    }
}
