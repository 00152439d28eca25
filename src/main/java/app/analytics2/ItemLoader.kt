package app.analytics2

import android.content.Context
import app.settings8.DefaultItemStorage
import app.settings8.ItemStorage

/**
 * Instantiation-based wrapper around item store.
 *
 * @param context The Android context used for data storage access
 * @param source The underlying data store to use for storage
 */
class ItemLoader(
    context: Context,
    private val source: ItemStorage = DefaultItemStorage(context),
) {
    /**
     * Loads the currently stored items from persistent storage.
     *
     * @return A list of `AuthItem` objects representing the stored authentication items
     */
    @Suppress("UNCHECKED_CAST")
    fun getItems() = source.getItems() as List<AuthItem>
}
