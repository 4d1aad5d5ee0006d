package threading

import android.os.Handler
import android.os.Looper

/**
 * 把工作线程上的界面改动交给主线程。
 */
object MainThreadRunner {

    fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }
}
