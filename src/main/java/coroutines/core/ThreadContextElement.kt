/*
 * Context element whose update returns a state value, which is later passed back to restore as
 * oldState.
 */
package coroutines.core

import kotlin.coroutines.CoroutineContext

public interface ThreadContextElement<S> : CoroutineContext.Element {
    fun updateThreadContext(context: CoroutineContext): S
    fun restoreThreadContext(context: CoroutineContext, oldState: S)
}
