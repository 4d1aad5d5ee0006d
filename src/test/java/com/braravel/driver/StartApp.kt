/*
 * Launches MainActivity under Robolectric against an in-process DriverServer and lets the app's
 * first requests complete. It then draws the window into target/start-screen.png and prints the
 * visible view tree. The server is started before the activity so those first requests have
 * somewhere to go, and it is stopped only after the dump.
 */
package com.braravel.driver

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import driverserver.DriverServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric, its host, with the stand-in server from stubs/server: the
 * launcher activity, then a screenshot of the
 * first screen (target/start-screen.png) and its view tree on standard output. Run by the
 * README's start command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = DriverServer.start()
        println("stand-in server: ${server.baseUrl}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // let the first answers of the server arrive
        repeat(50) {
            // Each round sleeps 20 ms for background replies and then drains the main looper so
            // their callbacks run; 50 rounds allow about one second in all.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
        dump(root, "")
        server.stop()
    }

    private fun dump(view: View, indent: String) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // An id whose top byte is 0x7f belongs to the app's own resources, so only those ids are
        // named; a failed lookup prints no name.
        val id = if (view.id ushr 24 == 0x7f) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
        }
    }
}
