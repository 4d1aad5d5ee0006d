/*
 * Starts the app afresh in each test from the server's JSON data, edited first where a test needs
 * a different answer. It then checks what the home page does on the way to going on duty.
 * Permission requests are answered by calling the activity's own result dispatch with a built
 * result intent, so the app's callbacks run as they would after the system dialog. The speech and
 * broadcast checks count the texts spoken by the app's TextToSpeech and the messages the server
 * recorded.
 */
package com.braravel.driver.fragmentactivity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import app.model.MessageSender
import com.braravel.driver.AppTest
import com.braravel.driver.MainActivity
import com.braravel.driver.fragmentactivity.manager.BackgroundCheckManager
import com.braravel.driver.jijicx.R
import com.braravel.driver.manager.MessageCenterManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import driverserver.DriverServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File

/** The checks around going on duty on the home page: background check, face verification, permissions, message speech. */
class HomeChecksTest : AppTest() {

    // each test starts the app itself, with the server's data it needs
    override fun start() {}

    private fun startWith(change: (JsonObject) -> Unit = {}) {
        // The JSON is read from the data file, changed in memory and written to a temporary file.
        // Each test thus gets its own data, and the file on disk stays unchanged.
        val data = JsonParser.parseString(File("stubs/server/driver-server.json").readText()).asJsonObject
        change(data)
        val file = File.createTempFile("driver-server", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        launch(DriverServer.start(dataFile = file))
    }

    private fun status() = home().mainBottomView.orderStatusView

    private fun mainText() = status().findViewById<TextView>(R.id.orderStatusMainText)!!.text.toString()

    private fun dispatch() {
        // The dispatch button is tapped only once the status shows its dispatch label, by which
        // point the home data has loaded.
        waitUntil { mainText() == "出车" }
        status().findViewById<View>(R.id.orderStatusDispatchButton)!!.performClick()
    }

    private fun lastRequest() = shadowOf(activity).lastRequestedPermission

    private fun answer(code: Int, granted: Boolean) {
        // Only the permissions of the latest request are answered, and all of them get the same
        // result.
        val permissions = lastRequest().requestedPermissions
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // the system's answer, as Activity gets it
        val data = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(permissions.size) { result })
        // dispatchRequestPermissionsResult is not public, so it is called by reflection. The
        // request code must match the one the app asked with.
        ReflectionHelpers.callInstanceMethod<Any>(activity, "dispatchRequestPermissionsResult",
            ClassParameter.from(Int::class.javaPrimitiveType, code), ClassParameter.from(Intent::class.java, data))
        idle()
    }

    private fun dialogText(id: Int): TextView? = ShadowDialog.getLatestDialog()?.findViewById(id)

    private fun spoken(text: String): Int {
        // Counts how many times a text was spoken, giving 0 before TextToSpeech exists.
        val tts = ttsField.get(null) as TextToSpeech? ?: return 0
        return shadowOf(tts).spokenTextList.count { it == text }
    }

    @Test
    fun incompleteBackgroundCheckStopsGoingOnDutyAndItsAuditNeedsAlipay() {
        // check_type 1 leaves the background check incomplete, so dispatch shows the check dialog
        // instead of going on duty.
        startWith { it.getAsJsonObject("background_check").addProperty("check_type", 1) }
        dispatch()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("请先完成背景审核", dialogText(R.id.tvTitle)!!.text)
        // Without the Alipay package installed, the dialog's button only shows a toast and the
        // status is unchanged.
        dialogText(R.id.tvPositive)!!.performClick()
        assertEquals("请先安装支付宝后，再进行背景审核", ShadowToast.getTextOfLatestToast())
        assertEquals("出车", mainText())

        // with Alipay installed the register page opens with the way back into the app
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        // The register URL gets a thirdPartSchema parameter appended. It holds an encoded URI
        // that, once decoded, resolves to MainActivity.
        BackgroundCheckManager(activity).openRegisterUrl("https://localhost/background-check?source=driver")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.startsWith("https://localhost/background-check?source=driver&thirdPartSchema="))
        // the way back opens the app's main page
        val back = Uri.parse(Uri.decode(intent.dataString!!.substringAfter("thirdPartSchema=")))
        val home = activity.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, back), 0)!!
        assertEquals(MainActivity::class.java.name, home.activityInfo.name)
    }

    @Test
    fun backgroundCheckQueryShowsCompletedDialogWhoseButtonGoesOn() {
        startWith()
        var passed = false
        // With the unchanged data the query reports a completed check, and the callback runs only
        // when its dialog button is tapped.
        BackgroundCheckManager(activity).queryBackgroundCheckResult { passed = true }
        waitUntil { dialogText(R.id.tvMessage)?.text == "已完成背景审核" }
        dialogText(R.id.tvPositive)!!.performClick()
        assertTrue(passed)

        // failed and to be restarted
        stop()
        // The app is stopped and started again with check_type 3 and failed_code 2. The dialog
        // then offers a restart and the callback does not run, so passed stays true.
        startWith { it.getAsJsonObject("background_check").apply { addProperty("check_type", 3); addProperty("failed_code", 2) } }
        BackgroundCheckManager(activity).queryBackgroundCheckResult { passed = false }
        waitUntil { dialogText(R.id.tvPositive)?.text == "重新发起" }
        assertTrue(passed)
    }

    @Test
    fun dispatchNeedingFaceVerificationVerifiesAndGoesOnDuty() {
        startWith { it.getAsJsonObject("face_verify").addProperty("required", 1) }
        // The camera is granted and a device id is set beforehand, so face verification can run
        // and dispatch ends in the listening state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        dispatch()
        waitUntil { mainText() == "听单中" }
    }

    @Test
    fun faceVerificationAsksForTheCameraAndADenialOpensTheDenyPage() {
        startWith { it.getAsJsonObject("face_verify").addProperty("required", 1) }
        // The three requests the start makes are answered first, in the order the app asks them.
        // Only then does dispatch lead to camera request 1004.
        answer(1001, true)
        answer(1003, true)
        answer(1002, true)
        dispatch()
        waitUntil { lastRequest().requestCode == 1004 }
        answer(1004, false)
        val page = topPage() as PermissionDenyPage
        assertTrue(page.requireView().findViewById<TextView>(R.id.tv_title)!!.text.contains("相机"))
    }

    @Test
    fun startAsksPreciseLocationThenBackgroundThenMicrophone() {
        startWith()
        // Request 1001 asks for fine and coarse location together. The background location request
        // follows only after it is granted, and the microphone request after that.
        assertEquals(1001, lastRequest().requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            lastRequest().requestedPermissions)
        answer(1001, true)
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), lastRequest().requestedPermissions)
        // a denied background location still goes on: precise location is what counts
        answer(1003, false)
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), lastRequest().requestedPermissions)
        assertTrue(topPage() is MainFramePage)
    }

    @Test
    fun deniedPreciseLocationStopsTheChain() {
        startWith()
        // After a denial of 1001 no other request is made, so the latest request is still 1001.
        answer(1001, false)
        assertEquals(1001, lastRequest().requestCode)
        assertTrue(topPage() is MainFramePage)
    }

    @Test
    fun messageSpeechIsSpokenOnceAfterTheServerAcknowledgesIt() {
        val text = "您有新的消息，请注意查看"
        startWith { it.getAsJsonObject("message_tts").apply { addProperty("id", "t1"); addProperty("tts", text) } }
        // The server records t1 as broadcast once, and the text is spoken once. A later refresh,
        // given time for its background work, repeats neither.
        waitUntil { server.broadcasts() == listOf("t1") && spoken(text) == 1 }
        MessageCenterManager.refresh(true)
        Thread.sleep(300)
        idle()
        assertEquals(listOf("t1"), server.broadcasts())
        assertEquals(1, spoken(text))

        // the same message again is neither sent nor spoken
        val sender = MessageSender()
        sender.sendNotification("t2", "t2")
        waitUntil { server.broadcasts().contains("t2") && spoken("t2") == 1 }
        sender.sendNotification("t2", "t2")
        Thread.sleep(300)
        idle()
        assertEquals(1, server.broadcasts().count { it == "t2" })
        assertFalse(spoken("t2") > 1)
    }

    @Test
    fun homeShowsItsActivityPopupAndCloseHidesIt() {
        startWith()
        val popup = home().mainFullActivityView
        // The popup shows one page from the server's activity data, and the close button hides it
        // at once.
        waitUntil { popup.isActivityShowing() }
        val pager = popup.findViewById<androidx.viewpager.widget.ViewPager>(R.id.activity_viewpager)!!
        assertEquals(1, pager.adapter!!.count)
        assertTrue((pager.getChildAt(0) as TextView).text.startsWith("安全提醒"))
        popup.findViewById<View>(R.id.activity_close)!!.performClick()
        assertFalse(popup.isActivityShowing())
    }
}
