// Stand-in for the coroutine library's event loops: a queue of blocks that one thread runs.
package coroutines.core

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

abstract class EventLoop : CoroutineDispatcher() {
    /** Runs the next queued block on the calling thread; false when none was queued. */
    abstract fun processNextEvent(): Boolean
}

abstract class EventLoopImplBase : EventLoop() {
    /** The thread that runs this loop. */
    abstract val thread: Thread

    private val queue = ConcurrentLinkedQueue<Runnable>()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        if (Thread.currentThread() !== thread) LockSupport.unpark(thread)
    }

    override fun processNextEvent(): Boolean {
        val block = queue.poll() ?: return false
        block.run()
        return true
    }
}
