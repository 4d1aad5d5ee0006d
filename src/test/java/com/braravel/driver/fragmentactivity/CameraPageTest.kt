/*
 * Exercises CameraPage, which shows a sample card image and asks for the camera. It then previews,
 * grabs one NV21 preview frame, crops the card's area from it and saves the result as a JPEG for
 * the page that opened it. Permission requests are answered by hand through the shadow activity,
 * the preview surface is created by hand, and the frame is fed to the preview callback. Each step
 * therefore runs in the order the test drives it.
 */
package com.braravel.driver.fragmentactivity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.binding.CameraPageBinding
import appbase.AppContext
import com.braravel.driver.AppTest
import com.braravel.driver.jijicx.R
import media.CameraManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class CameraPageTest : AppTest() {

    // the home page's location and microphone questions were answered before
    override val granted = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO)

    /**
     * The card type, name and example URL travel in the page's argument bundle, and the binding
     * wraps the view of the page now on top.
     */
    private fun open(type: String, name: String, exampleUrl: String): CameraPageBinding {
        AppContext.openPage(CameraPage::class.java, Bundle().apply {
            putString("card_type", type)
            putString("card_name", name)
            putString("card_example_url", exampleUrl)
        })
        idle()
        return CameraPageBinding.bind((topPage() as CameraPage).requireView())
    }

    /** Answers the camera request that the camera button made, as the system does. */
    private fun answerCameraRequest(result: Int) {
        // The request shows up as an activity started for result. The reply echoes the names with
        // one result per name, as the platform's permission result intent does.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        assertEquals(Manifest.permission.CAMERA, names.single())
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result)))
        idle()
    }

    @Test
    fun eachCardTypeShowsItsExample() {
        for ((type, name, image) in listOf(
            Triple("1", "身份证人像面", "bg_camera_idcard_front"),
            Triple("2", "身份证国徽面", "bg_camera_idcard_back"),
            Triple("3", "驾驶证", "bg_camera_idcard_default"),
        )) {
            // the first closes by the top bar, the others by the back button
            val close = type == "1"
            // The example is loaded from a drawable resource URI and appears asynchronously in
            // capturedImageView, hence the wait.
            val b = open(type, name, "android.resource://com.braravel.driver.jijicx/drawable/$image")
            waitUntil { b.capturedImageView.drawable != null }
            assertEquals(View.VISIBLE, b.exampleLayout.visibility)
            assertEquals(View.GONE, b.cardImageView.visibility)
            assertEquals("${name}示例", b.hintText.text.toString())
            assertEquals("请将完整的${name}置于取景框内", b.tipText.text.toString())
            (if (close) b.topBar.findViewById<View>(R.id.top_bar_left_icon)!! else b.backButton).performClick()
            idle()
            assertTrue(topPage() is MainFramePage)
        }
    }

    @Test
    fun grantedCaptureCropsTheCardAndSaveHandsBackTheJpegPath() {
        val b = open("2", "身份证国徽面", "")
        b.cameraButton.performClick()
        // The grant is recorded before the result arrives, so the app's own permission checks
        // agree with the answer.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        answerCameraRequest(PackageManager.PERMISSION_GRANTED)
        assertEquals(View.VISIBLE, b.guideLayout.visibility)
        assertEquals(View.VISIBLE, b.cardImageView.visibility)
        assertEquals(R.drawable.bg_camera_idcard_back, shadowOf(b.cardImageView.drawable).createdFromResId)

        // the system creates the preview's surface: the camera opens and previews
        val holder = shadowOf(b.cameraPreview).fakeSurfaceHolder
        // Calling surfaceCreated on each registered callback plays the system's part, which opens
        // the camera and starts the preview.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        val camera = CameraManager.get().camera!!
        assertTrue(shadowOf(camera).isPreviewing)
        // a tap on the preview restarts it
        camera.stopPreview()
        b.cameraPreview.performClick()
        assertTrue(shadowOf(camera).isPreviewing)

        // a 640x480 NV21 frame: grey Y, red-leaning V, neutral U
        val frame = ByteArray(640 * 480 * 3 / 2) { i -> if (i < 640 * 480) 128.toByte() else if (i % 2 == 0) 200.toByte() else 128.toByte() }
        b.captureButton.performClick()
        shadowOf(camera).invokePreviewCallback(frame)
        waitUntil { b.verifyLayout.visibility == View.VISIBLE }
        assertFalse(shadowOf(camera).isPreviewing)

        // the shot is the card's area of the frame turned upright (480x640)
        val shot = (b.capturedImageView.drawable as BitmapDrawable).bitmap
        // The shot is traced back through two bitmaps: decoded is the 640×480 frame, upright is
        // that frame rotated to 480×640, and shot is the crop taken from upright.
        val upright = shadowOf(shot).createdFromBitmap
        val decoded = shadowOf(upright).createdFromBitmap
        assertEquals(640 to 480, decoded.width to decoded.height)
        val pixel = decoded.getPixel(10, 10)
        // A strong V with a neutral U decodes to red well above blue, which shows the bytes were
        // read as NV21.
        assertTrue(Color.red(pixel) > Color.blue(pixel) + 80)
        assertEquals(480 to 640, upright.width to upright.height)
        val card = b.cardImageView
        // The scale factors map preview pixels to upright-bitmap pixels. With a preview 1080
        // pixels wide, sx is 480/1080 ≈ 0.444, so a card 900 pixels wide gives a crop about 400
        // pixels wide. The one-pixel tolerance absorbs rounding.
        val sx = 480f / b.cameraPreview.width
        val sy = 640f / b.cameraPreview.height
        assertEquals((card.left * sx).toDouble(), shadowOf(shot).createdFromX.toDouble(), 1.0)
        assertEquals((card.top * sy).toDouble(), shadowOf(shot).createdFromY.toDouble(), 1.0)
        assertEquals((card.width * sx).toDouble(), shot.width.toDouble(), 1.0)
        assertEquals((card.height * sy).toDouble(), shot.height.toDouble(), 1.0)

        // retake goes back to the running camera
        b.retakeButton.performClick()
        // Retake returns to the guide with the same camera previewing again, and a second capture
        // works the same way.
        idle()
        assertEquals(View.VISIBLE, b.guideLayout.visibility)
        assertTrue(shadowOf(camera).isPreviewing)
        b.captureButton.performClick()
        shadowOf(camera).invokePreviewCallback(frame)
        waitUntil { b.verifyLayout.visibility == View.VISIBLE }

        b.saveButton.performClick()
        idle()
        val home = topPage() as MainFramePage
        // The result bundle handed back to the home page names the source and the file path.
        assertEquals("camera", home.getResultBundle().getString("page_from"))
        val file = File(home.getResultBundle().getString("image_path")!!)
        val bytes = file.readBytes()
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the saved file is a JPEG.
        assertEquals(0xFF to 0xD8, (bytes[0].toInt() and 0xff) to (bytes[1].toInt() and 0xff))
    }

    @Test
    fun cameraDeniedForGoodShowsTheDialogToSettings() {
        val b = open("1", "身份证人像面", "")
        // an interrupted request answers nothing: the page stays on the example
        b.cameraButton.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(View.VISIBLE, b.exampleLayout.visibility)
        // denied while the system still explains: no dialog
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        b.cameraButton.performClick()
        answerCameraRequest(PackageManager.PERMISSION_DENIED)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(View.VISIBLE, b.exampleLayout.visibility)

        // With the rationale flag false, a denial counts as permanent and the dialog appears. Its
        // positive button opens this app's details page in system settings, addressed by a
        // package: URI.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        b.cameraButton.performClick()
        answerCameraRequest(PackageManager.PERMISSION_DENIED)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tvPositive)!!.performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${activity.packageName}", settings.dataString)
    }
}
