/*
 * Tests for the user centre opened from the home page's top bar, and for the settings and about
 * pages reached from it. openUserCenter() needs the home page on top and binds the user centre
 * once it opens. The click extension taps a child by id and idles, so the next page is already on
 * top when a test checks it. The tests check the driver data, the links to web pages, the error
 * view with retry, and the settings rows' arrows and navigation.
 */
package com.braravel.driver.fragmentactivity

import android.view.View
import android.widget.TextView
import app.binding.SettingPageBinding
import app.binding.UserCenterPageBinding
import com.braravel.driver.AppTest
import com.braravel.driver.jijicx.R
import com.braravel.driver.web.WebViewPage
import driverserver.DriverServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UserCenterPageTest : AppTest() {

    /**
     * Idles after the tap, so pages opened by it are already on top.
     */
    private fun View.click(id: Int) {
        find<View>(id).performClick()
        idle()
    }

    /** Taps the home page's user-centre icon. */
    private fun openUserCenter(): UserCenterPageBinding {
        val home = topPage() as MainFramePage
        MainFramePage.bindingOf(home)!!.mainTopBar.click(R.id.userCenter)
        return UserCenterPageBinding.bind((topPage() as UserCenterPage).requireView())
    }

    /**
     * Reads the name text from the driver info view.
     */
    private fun driverName(binding: UserCenterPageBinding) = text(binding.driverInfoView, R.id.userName)

    @Test
    fun homeIconOpensUserCentreWithDriverDataAndItsLinksOpenWebPages() {
        val binding = openUserCenter()
        waitUntil { driverName(binding) == "王师傅" }
        assertEquals(View.VISIBLE, binding.contentContainer.visibility)
        // no grade icon in the data: the grade image is hidden
        assertEquals(View.GONE, binding.driverInfoView.find<View>(R.id.ivDriverGrade).visibility)
        val ext = binding.extRecyclerView
        assertEquals(3, ext.adapter!!.itemCount)
        // A RecyclerView creates no view holders until it is measured and laid out, and without
        // this the holder lookup returns null.
        ext.measure(0, 0)
        ext.layout(0, 0, 1080, 400)
        assertEquals("服务分", ext.findViewHolderForAdapterPosition(1)!!.itemView
            .find<TextView>(R.id.tvName).text.toString())

        binding.driverInfoView.click(R.id.userHeaderImage)
        // The header image opens the driver detail web page, and back returns to the user centre
        // for the next link.
        assertEquals("https://localhost/driver/detail", (topPage() as WebViewPage).requireArguments().getString(WebViewPage.KEY_URL))
        back()
        binding.driverFunctionView.click(R.id.driverThirdLink)
        assertEquals("https://localhost/driver/link3", (topPage() as WebViewPage).requireArguments().getString(WebViewPage.KEY_URL))
        back()
        binding.driverFunctionView.click(R.id.driverMyTrip)
        assertTrue(topPage() is MyTripPage)
    }

    @Test
    fun serverDownShowsErrorViewAndRetryReloads() {
        server.stop()
        val binding = openUserCenter()
        waitUntil { binding.errorView.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.contentContainer.visibility)

        server = DriverServer.start()
        // Retry after the server restarts loads the data, hides the error view and shows the
        // content.
        binding.errorView.click(R.id.error_retry)
        waitUntil { driverName(binding) == "王师傅" }
        assertEquals(View.GONE, binding.errorView.visibility)
        assertEquals(View.VISIBLE, binding.contentContainer.visibility)
    }

    @Test
    fun settingsOpensFromUserCentreAndAboutOpensAndClosesFromIt() {
        openUserCenter().topBar.click(R.id.top_bar_right_icon)
        val settings = SettingPageBinding.bind((topPage() as SettingPage).requireView())
        val rows = settings.recyclerView
        waitUntil { rows.adapter?.itemCount == 4 }
        rows.measure(0, 0)
        // Laid out 1000 pixels tall so all 4 rows get view holders.
        rows.layout(0, 0, 1080, 1000)
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView
        fun arrow(i: Int) = row(i).find<View>(R.id.rightArrow).visibility
        assertEquals("账号与安全", row(0).find<TextView>(R.id.title).text.toString())
        // type 2, content, neither, type 4
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE), (0..3).map { arrow(it) })
        assertEquals(View.VISIBLE, settings.logout.visibility)

        // Row 1 opens no new page, so the settings page stays on top.
        row(1).performClick()
        idle()
        assertTrue(topPage() is SettingPage)
        row(3).performClick()
        idle()
        val about = topPage() as SettingAboutPage
        about.requireView().click(R.id.top_bar_left_icon)
        assertTrue(topPage() is SettingPage)
        // The settings page is bound again from the current top page, and its back icon returns to
        // the user centre.
        SettingPageBinding.bind(topPage()!!.requireView()).topBar.click(R.id.top_bar_left_icon)
        assertTrue(topPage() is UserCenterPage)
    }
}
