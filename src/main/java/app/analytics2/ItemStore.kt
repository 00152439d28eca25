package app.analytics2

import android.content.Context
import app.settings8.DefaultItemStorage
import app.settings8.ItemStorage

/**
 * Convenience wrapper around app item store.
 *
 * @param context The Android context used for data storage access
 * @param storage The underlying data store to use for storage
 */
class ItemStore(
    context: Context,
    private val storage: ItemStorage = DefaultItemStorage(context),
) {
    /**
     * Saves a list of authentication items.
     *
     * @param items The list of `AuthItem` objects to save
     */
    fun saveItems(items: List<AuthItem>) = storage.setItems(items)
}
