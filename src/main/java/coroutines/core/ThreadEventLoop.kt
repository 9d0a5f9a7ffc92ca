/*
 * Event loop bound to the given thread, adding nothing to EventLoopImplBase.
 */
package coroutines.core

public class ThreadEventLoop(override val thread: Thread) : EventLoopImplBase()
