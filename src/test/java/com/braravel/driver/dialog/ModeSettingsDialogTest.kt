/*
 * Drives the home page's order mode dialog end to end against the server data: opening it from the
 * home icon, toggling order types, choosing a hitch destination by POI search or by areas on a
 * map, saving, and reopening to see what the server kept. The helpers look for the dialog among
 * the home root's direct children, so "closed" means it was removed from that root. row() lays out
 * a list before it reads a position. Most tests follow the same order: open, change, save and wait
 * for removal, then open again and compare.
 */
package com.braravel.driver.dialog

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.MapView
import com.braravel.driver.AppTest
import com.braravel.driver.fragmentactivity.AreaSelectPage
import com.braravel.driver.fragmentactivity.MainFramePage
import com.braravel.driver.fragmentactivity.PoiSearchPage
import com.braravel.driver.fragmentactivity.view.main.MultiSelectCardView
import com.braravel.driver.jijicx.R
import com.braravel.driver.location.LocationManager
import com.braravel.driver.web.WebViewPage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class ModeSettingsDialogTest : AppTest() {

    /**
     * Returns null whenever no ModeSettingsDialog is attached directly to the home root, which is
     * the condition saveAndWaitClosed waits for.
     */
    private fun dialog(): ModeSettingsDialog? {
        val root = home().root as ViewGroup
        return (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<ModeSettingsDialog>().firstOrNull()
    }

    private fun openDialog(): ModeSettingsDialog {
        // past the icon's double-click guard
        SystemClock.sleep(600)
        home().modeSettings.performClick()
        waitUntil { dialog() != null }
        return dialog()!!
    }

    /**
     * The idle lets the RecyclerView bind and lay out its rows first; a position that still has no
     * view holder fails on the non-null assertion.
     */
    private fun row(list: RecyclerView, position: Int): View {
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Null until the app has created its TextToSpeech, which is read from a static field.
     */
    private fun lastSpoken(): String? {
        val tts = ttsField.get(null) as TextToSpeech? ?: return null
        return shadowOf(tts).lastSpokenText
    }

    private fun saveAndWaitClosed() {
        dialog()!!.find<View>(R.id.save_btn).performClick()
        waitUntil { dialog() == null }
    }

    @Test
    fun homeIconOpensTheDialogWithTheServerSections() {
        val d = openDialog()
        assertEquals("接单模式设置", text(d, R.id.tv_title))
        assertEquals("推荐单", text(d, R.id.recommend_order_title))
        assertEquals("开启后收入预计提升15%", text(d, R.id.recommend_order_subtitle))
        assertTrue(d.find<View>(R.id.recommend_order_select_icon).isSelected)
        assertEquals("实时单", text(d, R.id.real_time_order_title))
        assertEquals("顺路单", text(d, R.id.hitchConfigTitle))
        assertFalse(d.find<View>(R.id.hitchConfigSwitchIcon).isSelected)
        // the switch not to be shown stays out
        val switches = d.find<RecyclerView>(R.id.order_recycler_view)
        // With one server switch hidden, two rows remain: the booking switch at position 0 and the
        // carpool switch at position 1.
        assertEquals(2, switches.adapter!!.itemCount)
        assertEquals("预约单", text(row(switches, 0), R.id.order_type_desc))

        // a disabled switch only toasts its tips
        val carpool = row(switches, 1).find<ImageView>(R.id.img_select)
        // The disabled switch answers a tap with its tips toast, and its image keeps drawable
        // level 2.
        carpool.performClick()
        assertEquals("当前城市暂未开放拼车单", ShadowToast.getTextOfLatestToast())
        assertEquals(2, carpool.drawable.level)

        // The question icon opens a WebViewPage that carries the help URL under
        // WebViewPage.KEY_URL.
        d.find<View>(R.id.recommend_order_query_icon).performClick()
        idle()
        val web = topPage() as WebViewPage
        assertEquals("https://driver.example.com/help/recommend", web.requireArguments().getString(WebViewPage.KEY_URL))
    }

    @Test
    fun togglesAreSpokenSavedAndTheNextLoadShowsThem() {
        var d = openDialog()
        d.find<View>(R.id.recommend_order_select_icon).performClick()
        // Each toggle is announced by speech at once, before any save.
        assertEquals("已关闭推荐单", lastSpoken())
        val booking = row(d.find(R.id.order_recycler_view), 0).find<ImageView>(R.id.img_select)
        booking.performClick()
        assertEquals("已关闭预约单", lastSpoken())
        // Turning the booking switch off moves its image to drawable level 0. The reopened dialog
        // further down shows the same level, which means the state came back from the server.
        assertEquals(0, booking.drawable.level)

        saveAndWaitClosed()
        assertEquals("接单模式已保存", lastSpoken())

        d = openDialog()
        assertFalse(d.find<View>(R.id.recommend_order_select_icon).isSelected)
        assertEquals(0, row(d.find(R.id.order_recycler_view), 0).find<ImageView>(R.id.img_select).drawable.level)
    }

    @Test
    fun destinationSearchReturnsAPointToTheDialog() {
        var d = openDialog()
        d.find<View>(R.id.hitchEndContentContainer).performClick()
        idle()
        // Tapping the destination row pushes PoiSearchPage over the main frame, and typing into
        // the keyword field drives the search.
        val page = topPage() as PoiSearchPage
        val keyword = page.requireView().find<EditText>(R.id.keyWordsView)
        val results = page.requireView().find<RecyclerView>(R.id.searchPoiRecyclerView)

        // a line has no single point to go to
        keyword.setText("地铁")
        // This keyword yields a single result that has no point, so picking it only shows a toast
        // and the search page stays on top.
        waitUntil { results.adapter!!.itemCount == 1 }
        row(results, 0).performClick()
        assertEquals("当前位置不支持选择，请重新输入", ShadowToast.getTextOfLatestToast())
        assertTrue(topPage() is PoiSearchPage)

        page.requireView().find<View>(R.id.topBarClearImg).performClick()
        // Clearing the keyword empties the results at once.
        assertEquals(0, results.adapter!!.itemCount)
        keyword.setText("无此地点")
        waitUntil { ShadowToast.getTextOfLatestToast() == "" }
        assertEquals(0, results.adapter!!.itemCount)

        keyword.setText("南站")
        // Two results come back. Picking the first closes the search page and fills in the
        // dialog's destination text.
        waitUntil { results.adapter!!.itemCount == 2 }
        assertEquals("北京南站", text(row(results, 0), R.id.poiName))
        row(results, 0).performClick()
        idle()
        assertTrue(topPage() is MainFramePage)
        assertEquals("北京南站", text(d, R.id.hitchEndContent))
        // A chosen destination makes the label chips visible and is read aloud.
        assertEquals(View.VISIBLE, d.find<View>(R.id.hitchEndLabelAllContainer).visibility)
        assertEquals("北京南站方向的的订单", lastSpoken())

        // Choosing the right-hand label chip and then turning hitch orders on gives a
        // configuration that can be saved.
        d.find<View>(R.id.hitchEndRightLabelContainer).performClick()
        d.find<View>(R.id.hitchConfigSwitchIcon).performClick()
        assertEquals("已开启顺路单", lastSpoken())
        saveAndWaitClosed()
        d = openDialog()
        assertEquals("北京南站", text(d, R.id.hitchEndContent))
        assertTrue(d.find<View>(R.id.hitchConfigSwitchIcon).isSelected)
        // the chosen label chip comes back
        assertEquals(View.VISIBLE, d.find<View>(R.id.hitchEndRightLabelIcon).visibility)
        assertEquals(View.GONE, d.find<View>(R.id.hitchEndLeftLabelIcon).visibility)
    }

    @Test
    fun areaPickerSelectsUpToTheLimitReturnsIdsAndNamesAndShowsMyLocation() {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The orientation sensor is registered before the page opens, so the map page can find it
        // for the compass.
        val compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)
        shadowOf(sensors).addSensor(compass)

        var d = openDialog()
        d.find<View>(R.id.hitchAreaContentContainer).performClick()
        idle()
        var page = topPage() as AreaSelectPage
        var card = page.requireView().find<MultiSelectCardView>(R.id.multiSelectCard)
        var map = page.requireView().find<MapView>(R.id.mapView).map
        val fences = card.find<RecyclerView>(R.id.recyclerView)
        // The server lists four fences. Confirming with none ticked is refused with a toast.
        waitUntil { fences.adapter?.itemCount == 4 }
        card.find<View>(R.id.confirmButton).performClick()
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast())

        row(fences, 0).performClick()
        row(fences, 1).performClick()
        // Each ticked fence draws one overlay, so two ticks give two overlays. A third tick
        // exceeds the limit of two: it is refused with a toast and leaves both the ticks and the
        // overlays unchanged.
        assertEquals(2, map.overlays.size)
        row(fences, 2).performClick()
        assertEquals("最多选择2个区域", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(0, 1), card.getSelectedPositions().sorted())
        assertEquals(2, map.overlays.size)

        // the marker follows the location and the compass
        LocationManager.onLocationChanged(Location("gps").apply { latitude = 39.9; longitude = 116.4; accuracy = 5f })
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(compass).setValues(floatArrayOf(90f, 0f, 0f)).build())
        // The map's own location data takes the fix's latitude, and it takes the compass's first
        // value, 90, as its direction.
        assertEquals(39.9, map.myLocationData.latitude, 1e-6)
        assertEquals(90f, map.myLocationData.direction)

        card.find<View>(R.id.confirmButton).performClick()
        idle()
        assertTrue(topPage() is MainFramePage)
        // The summary is a district name followed by the number of fences chosen, here 2, and the
        // same words are spoken with a suffix.
        assertEquals("朝阳区2", text(d, R.id.hitchAreaContent))
        assertEquals("朝阳区2个区域的订单", lastSpoken())

        saveAndWaitClosed()
        d = openDialog()
        assertEquals("朝阳区2", text(d, R.id.hitchAreaContent))
        // reopened with the saved fences ticked and drawn
        d.find<View>(R.id.hitchAreaContentContainer).performClick()
        idle()
        page = topPage() as AreaSelectPage
        card = page.requireView().find(R.id.multiSelectCard)
        map = page.requireView().find<MapView>(R.id.mapView).map
        // Reopening restores the saved ticks asynchronously. The extra 100 ms of looper time lets
        // their overlays be drawn before they are counted.
        waitUntil { card.getSelectedPositions().size == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(2, map.overlays.size)
    }

    /**
     * Opens the search from the dialog, types the keyword and picks the first result, which
     * returns to the main frame.
     */
    private fun chooseEnd(d: ModeSettingsDialog, keyword: String) {
        d.find<View>(R.id.hitchEndContentContainer).performClick()
        idle()
        val view = topPage()!!.requireView()
        view.find<EditText>(R.id.keyWordsView).setText(keyword)
        val results = view.find<RecyclerView>(R.id.searchPoiRecyclerView)
        waitUntil { results.adapter!!.itemCount > 0 }
        row(results, 0).performClick()
        idle()
    }

    /**
     * Opens the area picker, waits for the expected number of fence rows, ticks one and confirms.
     * rows defaults to the server's four fences.
     */
    private fun chooseArea(d: ModeSettingsDialog, position: Int, rows: Int = 4) {
        d.find<View>(R.id.hitchAreaContentContainer).performClick()
        idle()
        val card = topPage()!!.requireView().find<MultiSelectCardView>(R.id.multiSelectCard)
        val fences = card.find<RecyclerView>(R.id.recyclerView)
        waitUntil { fences.adapter?.itemCount == rows }
        row(fences, position).performClick()
        card.find<View>(R.id.confirmButton).performClick()
        idle()
    }

    @Test
    fun aFenceWithNoNameKeepsEachRowOnItsOwnFence() {
        // A fence without a name is inserted at the front of the server's fence list, so the
        // picker has five rows and the original first fence moves to row 1.
        serveEdited { data ->
            data.getAsJsonObject("fences").getAsJsonArray("fence_list").asList().add(0, JsonObject().apply {
                addProperty("id", "F100")
                add("points", JsonArray().apply { add("116.30,39.80|116.35,39.80|116.35,39.85") })
            })
        }
        val d = openDialog()
        chooseArea(d, 1, rows = 5)
        // Picking row 1 must show the original first fence's name with count 1, so the nameless
        // entry did not shift names onto the wrong rows.
        assertEquals("朝阳区1", text(d, R.id.hitchAreaContent))
    }

    @Test
    fun anEndPointAndAreasReplaceEachOtherAndTheSavedOneComesBack() {
        var d = openDialog()
        chooseEnd(d, "北京西站")
        // Choosing areas after a destination clears the destination and hides its label chips, and
        // the reverse further down clears the areas. Each replacement survives a save and a
        // reload.
        chooseArea(d, 1)
        assertEquals("", text(d, R.id.hitchEndContent))
        assertEquals("海淀区1", text(d, R.id.hitchAreaContent))
        assertEquals(View.GONE, d.find<View>(R.id.hitchEndLabelAllContainer).visibility)
        saveAndWaitClosed()
        d = openDialog()
        assertEquals("", text(d, R.id.hitchEndContent))
        assertEquals("海淀区1", text(d, R.id.hitchAreaContent))

        chooseEnd(d, "北京西站")
        assertEquals("", text(d, R.id.hitchAreaContent))
        saveAndWaitClosed()
        d = openDialog()
        assertEquals("北京西站", text(d, R.id.hitchEndContent))
        assertEquals("", text(d, R.id.hitchAreaContent))
    }

    @Test
    fun refusalAndOfflineToastAndTheDialogStays() {
        val d = openDialog()
        // hitch orders on with neither an end point nor areas
        d.find<View>(R.id.hitchConfigSwitchIcon).performClick()
        // The save is refused with a toast that arrives asynchronously, and the dialog stays open.
        d.find<View>(R.id.save_btn).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "请先设置顺路单的终点或区域" }
        assertTrue(d.isShowing())

        // While offline, saving leaves the dialog open. The area page still opens but shows the
        // network error toast.
        network(false)
        d.find<View>(R.id.save_btn).performClick()
        assertEquals("", ShadowToast.getTextOfLatestToast())
        assertTrue(d.isShowing())
        d.find<View>(R.id.hitchAreaContentContainer).performClick()
        idle()
        assertTrue(topPage() is AreaSelectPage)
        assertEquals("网络连接异常！", ShadowToast.getTextOfLatestToast())
    }
}
