/*
 * Posts runnables to one main-looper handler, either now or after a delay; post takes the delay
 * from the task itself.
 */
package task

import android.os.Handler
import android.os.Looper

/**
 * 在主线程上执行任务。
 */
object DelayedTaskUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun postDelayed(task: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(task, delayMillis)
    }

    fun runOnMain(task: Runnable) {
        mainHandler.post(task)
    }

    fun post(task: DelayedTask) {
        mainHandler.postDelayed(task, task.getDelay())
    }
}
