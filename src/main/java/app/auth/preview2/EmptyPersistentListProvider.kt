package app.auth.preview2

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Every call gives a list of size zero, so nothing the block would produce ever reaches the
 * caller.
 */
object EmptyPersistentListProvider {
    /**
     * Returns an empty list; [block] is not invoked.
     */
    fun emptyPersistentList(block: () -> Any): PersistentList<Any> = persistentListOf()
}
