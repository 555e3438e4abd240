/*
 * Holds one shared main-thread Executor that runs each command through runOnMainThread.
 */
package executor

import java.util.concurrent.Executor
import thread.runOnMainThread

/**
 * 全局线程池入口
 */
class Executors private constructor() {

    private val mainThreadExecutor = Executor { command -> runOnMainThread { command.run() } }

    /** 主线程执行器：已在主线程时直接执行 */
    fun getMainThreadExecutor(): Executor = mainThreadExecutor

    companion object {
        /**
         * Created eagerly with the companion, so get always returns the same instance.
         */
        private val instance = Executors()

        fun get(): Executors = instance
    }
}
