/*
 * Builds a PageResult from the current values of four lazily created settings and fields and the
 * slots of an ItemStore, and stops with an IllegalArgumentException carrying one looked-up message
 * when a required value is null. Each property is created on its first access by a private
 * function object. That lets ItemBinding.create read the same instances. Callers fill the fields
 * before calling buildConfig.
 */
package app.items

import app.finance.Country
import app.form4.BooleanSetting
import app.form4.FormField
import app.model6.LabeledItem
import app.model6.PageResult
import app.strings.StringLookup
import app.validation.PatternValidator
import app.validation.RequiredRule

class ConfigBuilder {

    /**
     * Its current value becomes hasMore in the result.
     */
    val fieldSettings: BooleanSetting by lazy(DefaultSettingsA)
    val itemStore: ItemStore by lazy(ItemStoreFactory)
    /**
     * Decides refreshing and also whether valueField must hold a cursor.
     */
    val fallbackSettings: BooleanSetting by lazy(DefaultSettingsC)

    val valueField: FormField by lazy(DefaultPairFactory)

    fun buildConfig(): PageResult {
        val errorMessage = StringLookup.get(14481)

        // A null value raises the looked-up message, while a non-null value that is not a Boolean
        // fails the cast with ClassCastException instead.
        val fallback = fallbackSettings.currentValue as Boolean? ?: throw IllegalArgumentException(errorMessage.toString())
        val page = fieldSettings.currentValue as Boolean? ?: throw IllegalArgumentException(errorMessage.toString())

        // Keeps the store's order, and an empty store gives an empty items list; each key must
        // hold a Country and each value a String.
        val items = itemStore.itemsState.value.map {
            LabeledItem(
                item = it.key.currentValue as Country? ?: throw IllegalArgumentException(errorMessage.toString()),
                label = it.value.currentValue as String? ?: throw IllegalArgumentException(errorMessage.toString())
            )
        }

        return PageResult(
            hasMore = page,
            items = items,
            refreshing = fallback,
            cursor = if (fallback) {
                // Read only when fallback is true, so a null valueField throws only then; with
                // fallback false the cursor is null whatever the field holds.
                valueField.currentValue as String? ?: throw IllegalArgumentException(errorMessage.toString())
            } else {
                null
            }
        )
    }

    /**
     * Builds the same settings as DefaultSettingsC, but each lazy property calls its own
     * initializer and so gets its own instance.
     */
    private object DefaultSettingsA : () -> BooleanSetting {
        override fun invoke(): BooleanSetting = BooleanSetting(
            value = null,
            filters = listOf(RequiredRule)
        )
    }

    private object ItemStoreFactory : () -> ItemStore {
        override fun invoke(): ItemStore = ItemStore()
    }

    private object DefaultSettingsC : () -> BooleanSetting {
        override fun invoke(): BooleanSetting = BooleanSetting(
            value = null,
            filters = listOf(RequiredRule)
        )
    }

    /**
     * The cursor field needs a value, and that value must also pass the default pattern.
     */
    private object DefaultPairFactory : () -> FormField {
        override fun invoke(): FormField = FormField(
            initialValue = null,
            filters = listOf(
                RequiredRule,
                PatternValidator(PatternValidator.defaultPattern())
            )
        )
    }
}
