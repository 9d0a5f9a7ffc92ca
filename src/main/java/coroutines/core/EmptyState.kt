/*
 * Incomplete job state with no handler list; the flag selects Active or New.
 */
package coroutines.core

class EmptyState(val active: Boolean) : Incomplete {
    override val isActive: Boolean get() = active

    override val list: NodeList? get() = null

    override fun toString(): String = "Empty{${if (active) "Active" else "New"}}"
}
