// Stand-in for the coroutine library's dispatchers: a dispatcher runs blocks on its threads.
package coroutines.core

import java.util.concurrent.Executor
import java.util.concurrent.ForkJoinPool
import kotlin.coroutines.CoroutineContext

/** Whether DefaultScheduler is used (system property "coroutines.scheduler", "on" unless set to "off"). */
val useCoroutinesScheduler: Boolean = System.getProperty("coroutines.scheduler") != "off"

abstract class CoroutineDispatcher {
    abstract fun dispatch(context: CoroutineContext, block: Runnable)
}

/** Runs blocks on the JVM's common fork-join pool. */
object CommonPool : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = ForkJoinPool.commonPool().execute(block)

    override fun toString(): String = "CommonPool"
}

internal class ExecutorDispatcher(private val executor: Executor, private val name: String) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = executor.execute(block)

    override fun toString(): String = name
}
