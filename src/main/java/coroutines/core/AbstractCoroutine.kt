/*
 * Base for coroutines that are both a job and a continuation. resumeWith turns a result into a job
 * state, completes it once, and hands the final state to onResult. Its context is the parent
 * context with this coroutine added. The cancelling hook goes to onCancelled, and completion
 * exceptions go to handleCoroutineException.
 */
package coroutines.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

public abstract class AbstractCoroutine<in T>(
    val parentContext: CoroutineContext,
    active: Boolean
) : JobSupport(active), Job, Continuation<T>, CoroutineScope {
    public final override val context: CoroutineContext = parentContext + this

    override val coroutineContext: CoroutineContext get() = context

    final override fun onCancelling() {
        onCancelled()
    }

    public open fun onCancelled() {
    }

    override fun cancellationExceptionMessage(): String = "${javaClass.simpleName} was cancelled"

    final override fun handleOnCompletionException(e: Throwable) {
        handleCoroutineException(context, e)
    }

    final override fun onCompletionInternal(state: Any?) {
        if (state is CompletedExceptionally) {
            val cause = state.cause
            state.handled
        }
    }

    public override val isActive: Boolean get() = super.isActive

    public final override fun resumeWith(result: Result<T>) {
        val state = makeCompletingOnce(toState(result))
        // While children are still running, onResult is not called here.
        if (state === COMPLETING_WAITING_CHILDREN) return
        onResult(state)
    }

    public open fun onResult(value: Any?): Unit = afterCompletion(value)

    public fun cancelParent() {
        initParentJobInternal(parentContext[Job])
    }
}
