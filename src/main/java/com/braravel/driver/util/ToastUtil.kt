/*
 * Shows a short toast on the main thread with the application context.
 */
package com.braravel.driver.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.braravel.driver.MyApplication

/**
 * 短提示，任何线程都可调用；null 不提示。
 */
object ToastUtil {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun show(text: String?) {
        if (text == null) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show()
        } else {
            // Re-enters show() on the main thread, where the looper check then passes.
            mainHandler.post { show(text) }
        }
    }
}
