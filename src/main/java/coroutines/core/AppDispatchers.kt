package coroutines.core

import coroutines.core.scheduling.DefaultScheduler

/**
 * Chooses the main dispatcher by the useCoroutinesScheduler flag, with DefaultScheduler.IO as the
 * fallback.
 */
public object AppDispatchers {
    val main: CoroutineDispatcher = if (useCoroutinesScheduler) DefaultScheduler else CommonPool
    val fallback: CoroutineDispatcher = DefaultScheduler.IO
}
