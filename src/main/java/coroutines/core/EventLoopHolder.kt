/*
 * Gives each thread its own ThreadEventLoop, created on first request and then cached in a
 * ThreadLocal.
 */
package coroutines.core

object EventLoopHolder {

    val threadLocal = ThreadLocal<EventLoop>()

    fun currentEventLoop(): EventLoop {
        var eventLoop: EventLoop? = threadLocal.get()
        if (eventLoop == null) {
            eventLoop = ThreadEventLoop(Thread.currentThread())
            threadLocal.set(eventLoop)
        }
        return eventLoop
    }

}
