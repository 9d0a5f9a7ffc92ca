// Stand-in for the coroutine library's default scheduler: a pool with one daemon thread per CPU, and IO, an
// unbounded pool for blocking work.
package coroutines.core.scheduling

import coroutines.core.CoroutineDispatcher
import coroutines.core.ExecutorDispatcher
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

object DefaultScheduler : CoroutineDispatcher() {
    private val workers = Executors.newFixedThreadPool(
        Runtime.getRuntime().availableProcessors().coerceAtLeast(2), daemonThreads("DefaultDispatcher-worker")
    )

    val IO: CoroutineDispatcher = ExecutorDispatcher(Executors.newCachedThreadPool(daemonThreads("IO-worker")), "Dispatchers.IO")

    override fun dispatch(context: CoroutineContext, block: Runnable) = workers.execute(block)

    override fun toString(): String = "Dispatchers.Default"
}

private fun daemonThreads(prefix: String): ThreadFactory {
    val count = AtomicInteger()
    return ThreadFactory { r -> Thread(r, "$prefix-${count.incrementAndGet()}").apply { isDaemon = true } }
}
