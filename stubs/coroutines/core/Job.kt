// Stand-in for the coroutine library's Job and CoroutineScope interfaces: only what coroutines/core uses.
package coroutines.core

import kotlin.coroutines.CoroutineContext

interface Job : CoroutineContext.Element {
    val isActive: Boolean

    /** `context[Job]` finds the job of a context. */
    companion object Key : CoroutineContext.Key<Job>
}

interface CoroutineScope {
    val coroutineContext: CoroutineContext
}
