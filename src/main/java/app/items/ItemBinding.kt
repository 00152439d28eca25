/*
 * Turns a ConfigBuilder's current state into a display model whose texts come from a caller's map
 * keyed by setting values. create first picks a BindingKind from fallbackSettings: a pair of
 * fields when it is true, one field otherwise. It then builds a ListBinding with one field pair
 * per store slot when the store has items, or a SingleBinding otherwise. Every FormField from one
 * call shares one readOnly flow.
 */
package app.items

import app.finance.Country
import app.form4.FormField
import app.strings.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow

sealed class ItemBinding(
    val primaryText: FormField,
    val kind: BindingKind
) {
    class SingleBinding(
        primaryText: FormField,
        kind: BindingKind,
        val secondaryText: FormField
    ) : ItemBinding(primaryText, kind)

    class ListBinding(
        primaryText: FormField,
        kind: BindingKind,
        val items: List<ValuePair>
    ) : ItemBinding(primaryText, kind)

    companion object Factory {

        fun create(builder: ConfigBuilder, map: Map<Any, String>): ItemBinding {
            // Each field built below gets this same flow as readOnly.
            val state = MutableStateFlow(false)

            // Comparing with true treats null like false, so an unset fallback takes the single
            // branch and needs map[false].
            val kind = if (builder.fallbackSettings.currentValue == true) {
                val key = map[true] ?: throw IllegalArgumentException(StringLookup.get(35322).toString())
                BindingKind.PairKind(
                    FormField(
                        initialValue = key,
                        readOnly = state
                    ),
                    FormField(
                        initialValue = builder.valueField.currentValue,
                        readOnly = state
                    )
                )
            } else {
                val key = map[false] ?: throw IllegalArgumentException(StringLookup.get(35322).toString())
                BindingKind.SingleKind(
                    FormField(
                        initialValue = key,
                        readOnly = state
                    )
                )
            }

            return if (builder.itemStore.hasItems()) {
                // The key is whatever fieldSettings holds, null included; a missing entry throws
                // with a different message id than the kind lookups.
                val key = map[builder.fieldSettings.currentValue] ?: throw IllegalArgumentException(StringLookup.get(35321).toString())
                val singleLeft = FormField(
                    initialValue = key,
                    readOnly = state
                )
                // Copies each slot into fresh fields: the key becomes the Country's name, or null
                // when unset, and the value is passed as it is.
                val pairs = builder.itemStore.itemsState.value.map { slot ->
                    ValuePair(
                        first = FormField(
                            initialValue = (slot.key.currentValue as Country?)?.name,
                            readOnly = state
                        ),
                        second = FormField(
                            initialValue = slot.value.currentValue,
                            readOnly = state
                        )
                    )
                }
                ListBinding(singleLeft, kind, pairs)
            } else {
                val key = map[builder.fieldSettings.currentValue] ?: throw IllegalArgumentException(StringLookup.get(35321).toString())
                val singleLeft = FormField(
                    initialValue = key,
                    readOnly = state
                )
                // Always read from map[false], even when the kind came from the pair branch, so
                // this path needs both map[false] and the fieldSettings key.
                val singleRight = FormField(
                    initialValue = map[false] ?: throw IllegalArgumentException(StringLookup.get(35322).toString()),
                    readOnly = state
                )
                SingleBinding(singleLeft, kind, singleRight)
            }
        }
    }
}
