package task

/**
 * 可交给 DelayedTaskUtils 执行的任务。
 */
abstract class BaseTask : Runnable
