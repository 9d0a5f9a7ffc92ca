// Stand-in for the coroutine library's JobSupport: a job that keeps its state (new/active, then the completion
// state it was completed with) and calls its hooks on completion. No children and no completion handlers.
package coroutines.core

import kotlin.coroutines.CoroutineContext

open class JobSupport(active: Boolean) : Job {
    @Volatile
    private var state: Any? = EmptyState(active)

    @Volatile
    private var parent: Job? = null

    final override val key: CoroutineContext.Key<*> get() = Job

    override val isActive: Boolean get() = (state as? Incomplete)?.isActive == true

    protected open fun onCancelling() {}

    protected open fun cancellationExceptionMessage(): String = "Job was cancelled"

    protected open fun handleOnCompletionException(e: Throwable) {
        throw e
    }

    protected open fun nameString(): String = javaClass.simpleName

    protected open fun onCompletionInternal(state: Any?) {}

    protected open fun afterCompletion(state: Any?) {}

    protected fun initParentJobInternal(parent: Job?) {
        // Only stores the parent, unlike the library, which attaches this job as the parent's
        // child so that cancellation reaches it.
        this.parent = parent
    }

    /** Stores the final state; a job completes only once. Returns the state it completed with. */
    protected fun makeCompletingOnce(proposedUpdate: Any?): Any? {
        synchronized(this) {
            check(state is Incomplete) { "Job $this is already complete, but is being completed with $proposedUpdate" }
            state = proposedUpdate
        }
        if (proposedUpdate is CompletedExceptionally) onCancelling()
        try {
            onCompletionInternal(proposedUpdate)
        } catch (e: Throwable) {
            handleOnCompletionException(e)
        }
        return proposedUpdate
    }

    override fun toString(): String {
        val s = state
        val status = when {
            s is Incomplete -> if (s.isActive) "Active" else "New"
            s is CompletedExceptionally -> "Cancelled"
            else -> "Completed"
        }
        return "${nameString()}{$status}"
    }
}

/** A state in which a job is not complete yet. */
interface Incomplete {
    val isActive: Boolean
    val list: NodeList?
}

/** The state of an active job that has handlers; this stand-in registers none. */
class NodeList : Incomplete {
    override val isActive: Boolean get() = true
    override val list: NodeList get() = this
}
