package task

import thread.runOnMainThread

/**
 * 在主线程执行任务，已在主线程时直接执行
 */
object TaskRunner {

    fun execute(block: () -> Unit) = runOnMainThread(block)
}
