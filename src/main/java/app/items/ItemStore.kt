/*
 * Keeps an ordered list of ItemSlot in a MutableStateFlow and replaces the whole persistent list
 * on each edit, so collectors of itemsState get a new list for each change. ItemBinding.create
 * reads hasItems and the list to choose its shape. combinedFlow rebuilds its combination whenever
 * the list changes.
 */
package app.items

import app.fields.ItemMessage
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class ItemStore {

    /**
     * A persistent list returns a new instance on add or remove, and that assignment is what makes
     * the flow emit.
     */
    private val items = MutableStateFlow(persistentListOf<ItemSlot>())

    val itemsState: StateFlow<PersistentList<ItemSlot>> = items.asStateFlow()

    /** [itemsState], as the form screen collects it. */
    fun itemFlow(): StateFlow<PersistentList<ItemSlot>> = itemsState

    fun addItem() {
        items.value = items.value.add(ItemSlot())
    }

    fun removeItem(index: Int) {
        // removeAt throws IndexOutOfBoundsException for an index outside the list, and the stored
        // list stays unchanged.
        items.value = items.value.removeAt(index)
    }

    /**
     * Gives back only the slot's key, not its value.
     */
    fun getItem(index: Int): ItemMessage = items.value[index].key

    fun clearItems() {
        // Clearing an already empty list stores an equal list, so StateFlow emits nothing.
        items.value = items.value.clear()
    }

    fun hasItems(): Boolean = items.value.isNotEmpty()

    // Ensure at least one item exists
    fun addItemIfEmpty() {
        if (items.value.isEmpty()) {
            addItem()
        }
    }

    // Emits true while the key and value of every slot both report true
    val combinedFlow: Flow<Boolean> = items
        .map { list ->
            list.map { slot ->
                combine(slot.key.changes, slot.value.changes) { first, second -> first && second }
            }
        }
        .flatMapLatest { flows ->
            combine(flows) { values: Array<Boolean> ->
                values.all { it }
            }
        }
}
