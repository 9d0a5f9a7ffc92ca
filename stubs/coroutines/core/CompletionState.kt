// Stand-in for the coroutine library's completion states: how a coroutine's result is stored in its job.
package coroutines.core

open class CompletedExceptionally(val cause: Throwable, val handled: Boolean = false) {
    override fun toString(): String = "CompletedExceptionally[$cause]"
}

/** A success is stored as its value, a failure as CompletedExceptionally. */
fun <T> toState(result: Result<T>): Any? = result.fold({ it }, { CompletedExceptionally(it) })

/** Returned by makeCompletingOnce while children are still running (this stand-in tracks no children). */
val COMPLETING_WAITING_CHILDREN: Any = Symbol("COMPLETING_WAITING_CHILDREN")

private class Symbol(private val name: String) {
    override fun toString(): String = "<$name>"
}
