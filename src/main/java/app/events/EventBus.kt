/*
 * In-process publish/subscribe channel: post emits an (action, data) pair, and observeEvent yields
 * only the pairs whose action matches.
 */
package app.events

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

object EventBus {

    /**
     * Late subscribers miss earlier posts, since a PublishSubject replays nothing.
     */
    val bus: PublishSubject<Pair<String, Any>> = PublishSubject.create()

    fun post(action: String, data: Any) {
        bus.onNext(Pair(action, data))
    }

    fun observeEvent(event: String): Observable<Pair<String, Any>> {
        val filter = EventFilter<Any>(event)
        return bus.filter(filter)
    }

}
