/*
 * Rx predicate that passes a pair only when its first element equals eventName.
 */
package app.events

import io.reactivex.rxjava3.functions.Predicate

class EventFilter<T>(val eventName: String?) : Predicate<Any> {
    override fun test(t: Any): Boolean {
        val pair = t as Pair<String, T>
        return pair.first == eventName
    }

}
