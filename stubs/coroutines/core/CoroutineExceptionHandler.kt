// Stand-in for the coroutine library's last-resort exception handling: the current thread's uncaught-exception handler.
package coroutines.core

import kotlin.coroutines.CoroutineContext

fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    val thread = Thread.currentThread()
    // Handlers in the context are ignored here, unlike the library.
    thread.uncaughtExceptionHandler?.uncaughtException(thread, exception)
}
