/*
 * One-shot: finished flips on the first run or on cancel, after which run does nothing and no
 * callback is made.
 */
package task

/**
 * 延时任务：由 DelayedTaskUtils.post 在 delay 毫秒后执行。本身不产出结果，到时即以超时（onFailure）结束，
 * 由回调接着做事；取消后不再回调。
 */
open class DelayedTask : BaseTask() {
    private var callback: BaseTaskStateCallBack? = null
    private var delayMs = 0L
    private var finished = false

    fun setStateCallback(callback: BaseTaskStateCallBack?) {
        this.callback = callback
    }

    fun setDelay(delayMs: Long) {
        this.delayMs = delayMs
    }

    fun getDelay(): Long = delayMs

    fun isFinished(): Boolean = finished

    fun cancel() {
        finished = true
        callback = null
    }

    override fun run() {
        // Guards against a second run and against a run after cancel.
        if (finished) return
        finished = true
        callback?.onFailure("timeout", this)
    }
}
