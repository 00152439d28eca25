/*
 * Keeps two growable lists of groups of required map-choice fields and derives validity streams
 * from them. Each side is a StateFlow of persistent lists. The add and remove methods replace that
 * list as a whole, so collectors see each change. getAnyTrueFlow turns each side into a stream
 * that re-validates all of that side's fields whenever its group list or any of its fields
 * changes, then ORs the two sides. The private flow classes do the flattening and the boolean
 * folding, and each of them subscribes only when it is collected.
 */
package app.flows4

import app.form4.MapChoiceField
import app.validation.RequiredRule
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

class DualListStore(private val sourceMap: Map<String, String>) {
    /**
     * Each side starts with one group that holds one field, so both sides have a field before
     * anything is added.
     */
    private val _first = MutableStateFlow(persistentListOf(createInitialList()))
    private val _second = MutableStateFlow(persistentListOf(createInitialList()))
    val firstFlow: StateFlow<PersistentList<ImmutableList<MapChoiceField>>> = _first.asStateFlow()
    val secondFlow: StateFlow<PersistentList<ImmutableList<MapChoiceField>>> = _second.asStateFlow()
    private val allFlows = listOf(firstFlow, secondFlow)
    // True while every field of both lists emits true.
    private val combinedFlow: Flow<Boolean> by lazy {
        AllTrueCombinedFlow(
            allFlows.map { ItemNamesFlow(it).flatMapMerge { flatFlows -> AllTrueFlow(flatFlows.toTypedArray()) } }.toTypedArray()
        )
    }
    private fun createInitialList(): ImmutableList<MapChoiceField> {
        return persistentListOf(MapChoiceField(null, options = sourceMap, filters = listOf(RequiredRule.instance)))
    }
    fun addToFirst() {
        val newList = createInitialList()
        // A new persistent list is stored instead of mutating in place; its size differs from the
        // old one, so the StateFlow emits it.
        _first.value = _first.value.add(newList)
    }
    fun addToSecond() {
        val newList = createInitialList()
        _second.value = _second.value.add(newList)
    }
    fun removeFromFirst(index: Int) {
        // The index counts groups, not fields; an out-of-range index throws from removeAt before
        // the assignment, so the state stays as it was.
        _first.value = _first.value.removeAt(index)
    }
    fun removeFromSecond(index: Int) {
        _second.value = _second.value.removeAt(index)
    }
    fun getAnyTrueFlow(): Flow<Boolean> {
        val flows = allFlows.map { flow ->
            AnyTrueItemFlow(flow)
        }.toTypedArray<Flow<Boolean>>()
        // Example: if the first side's fields validate to [false, true] and the second side's to
        // [false], the result is true. combine emits only after both sides have emitted once.
        return AnyTrueCombinedFlow(flows)
    }

    private class AllTrueFlow(private val flows: Array<Flow<Boolean>>) : Flow<Boolean> {
      override suspend fun collect(collector: FlowCollector<Boolean>) {
          val combined = combine(flows.asIterable()) { arr -> arr.all { it } }
          combined.collect { collector.emit(it) }
      }
    }

    private class AllTrueCombinedFlow(private val flows: Array<Flow<Boolean>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            val combined = combine(flows.asIterable()) { arr -> arr.all { it } }
            combined.collect { value -> collector.emit(value) }
        }
    }

    private class ItemNamesFlow(private val source: Flow<PersistentList<ImmutableList<MapChoiceField>>>) : Flow<List<Flow<Boolean>>> {
        override suspend fun collect(collector: FlowCollector<List<Flow<Boolean>>>) {
            val mapped = source.map { allLists ->
                val flat = allLists.flatten()
                // Yields one change stream per field across all groups, in group order.
                flat.map { item -> item.changes }
            }
            mapped.collect { flows -> collector.emit(flows) }
        }
    }

    private class AnyTrueCombinedFlow(private val flows: Array<Flow<Boolean>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            val combined = combine(flows.asIterable()) { arr -> arr.any { it } }
            combined.collect { collector.emit(it) }
        }
    }

    private class AnyTrueItemFlow(
        private val source: Flow<PersistentList<ImmutableList<MapChoiceField>>>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Validation reruns when a list changes and when a field's value changes.
            val itemBooleans = source.flatMapLatest { allLists ->
                val fields = allLists.flatten()
                // flatMapLatest cancels the previous snapshot's field subscriptions when the list
                // changes. With no fields, merge emits nothing and only the empty onStart list
                // goes out, so that side reports false.
                fields.map { it.changes }.merge()
                    .map { fields.map { it.validateCurrent(silent = false) } }
                    .onStart { emit(fields.map { it.validateCurrent(silent = false) }) }
            }

            itemBooleans.collect { booleans ->
                val anyTrue = booleans.any { it }
                collector.emit(anyTrue)
            }
        }
    }
}
