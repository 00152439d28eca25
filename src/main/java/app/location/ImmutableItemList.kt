package app.location

import java.util.Collections

/** Read-only copies of the item lists a [TokenRecord] keeps. */
object ImmutableItemList {

    /** A copy of [items] that later changes to [items] don't reach and that can't be changed. */
    fun copyOf(items: List<*>): List<*> = Collections.unmodifiableList(ArrayList(items))

    fun empty(): List<*> = emptyList<Any?>()
}
