package app.flows4

import app.form4.MapChoiceField
import app.validation.RequiredRule
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

class ItemListStore(private val items: Map<String, String>) {

    /**
     * Starts with one item. Each item is a list holding one field with RequiredRule.
     */
    private val itemsFlow =
        MutableStateFlow(persistentListOf(createDefaultItems()))

    val state: StateFlow<List<List<MapChoiceField>>> = itemsFlow.asStateFlow()

    private fun createDefaultItems() =
        persistentListOf(
            MapChoiceField(
                null,
                options = items,
                filters = listOf(RequiredRule)

            )
        )

    fun addItem() {
        itemsFlow.value = itemsFlow.value.add(createDefaultItems())
    }


    /** Emits true while every field of every item validates. */
    fun observeAllChecked(): Flow<Boolean> =
        combine(
            state.flatMapLatest {
                // Validation reruns when the list changes and when a field's value changes. map
                // validates every field before all() runs, so no field is skipped. An empty list
                // counts as valid.
                val fields = it.flatten()
                fields.map { eachItem -> eachItem.changes }.merge()
                    .map { fields.map { eachItem -> eachItem.validateCurrent(true) }.all { bol -> bol } }
                    .onStart { emit(fields.map { eachItem -> eachItem.validateCurrent(true) }.all { bol -> bol }) }
            }

        ) {
            it.all { bol -> bol }
        }

    fun removeItem(index: Int) {
        // Throws IndexOutOfBoundsException when index is outside the list.
        itemsFlow.value = itemsFlow.value.removeAt(index)
    }
}
