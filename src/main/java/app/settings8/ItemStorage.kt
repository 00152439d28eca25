package app.settings8

import android.content.Context

/** The item store; the same type as [ItemStore]. */
typealias ItemStorage = ItemStore

/**
 * The app's [ItemStore]: the items stay for the life of the process, shared by every instance.
 */
class DefaultItemStorage(@Suppress("UNUSED_PARAMETER") context: Context) : ItemStore {
    override fun setItems(items: MutableList<Any?>?) {
        synchronized(stored) {
            stored.clear()
            items?.let { stored.addAll(it) }
        }
    }

    override fun getItems(): MutableList<Any?> = synchronized(stored) { stored.toMutableList() }

    private companion object {
        val stored = mutableListOf<Any?>()
    }
}
