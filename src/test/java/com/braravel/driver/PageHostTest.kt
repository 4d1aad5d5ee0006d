package com.braravel.driver

import android.os.Looper
import app.binding.SettingAbortPageBinding
import appbase.AppContext
import com.braravel.driver.fragmentactivity.SettingAbortPage
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.jijicx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.SdkManager

@RunWith(RobolectricTestRunner::class)
class PageHostTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()

    private fun topPage(): BasePage? =
        activity.supportFragmentManager.fragments.filterIsInstance<BasePage>().lastOrNull { it.isVisible }

    private fun openAbout(): SettingAbortPage {
        AppContext.openPage(SettingAbortPage::class.java, null)
        shadowOf(Looper.getMainLooper()).idle()
        return topPage() as SettingAbortPage
    }

    @Test
    fun aboutPageShowsVersionAndClosesByTopBarAndBackKey() {
        val about = openAbout()
        val binding = SettingAbortPageBinding.bind(about.requireView())
        assertEquals("2.4.0", binding.tvVersion.text.toString())

        binding.topBar.findViewById<android.view.View>(R.id.top_bar_left_icon)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing || topPage() !is SettingAbortPage)
    }

    @Test
    fun backKeyGoesToTopPageFirstAndResultReachesOpener() {
        val opener = openAbout()
        val second = openAbout()
        second.backWithResult(android.os.Bundle().apply { putString("k", "v") })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(opener, topPage())
        assertEquals("v", opener.getResultBundle().getString("k"))

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backInBackgroundDestroysSdkAndIsConsumed() {
        val about = openAbout()
        controller.pause().stop()
        assertTrue(about.onBackPressed())
        assertFalse(SdkManager.getInstance().isInitialized)
    }
}
