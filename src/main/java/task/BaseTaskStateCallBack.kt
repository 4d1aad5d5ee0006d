/*
 * Three outcomes of a task, each passed the task that produced it.
 */
package task

/**
 * 任务的状态回调。
 */
interface BaseTaskStateCallBack {
    fun onProgress(progress: Int, baseTask: BaseTask)
    fun onFailure(errorMsg: String, baseTask: BaseTask)
    fun onSuccess(result: Any, baseTask: BaseTask)
}
