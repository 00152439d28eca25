package app.assets

import app.finance.Country
import app.form4.FormField
import app.validation.Rule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow

/**
 * A form field that holds a [Country] of a filter (the schedule's or booking's country). The field
 * keeps the country's ID as its text, so a value read back is the country with that ID.
 */
class ItemMessage(
    private val asset: Country?,
    enabled: StateFlow<Boolean> = MutableStateFlow(true),
    required: StateFlow<Boolean> = MutableStateFlow(true),
    visible: StateFlow<Boolean> = MutableStateFlow(true),
    rules: List<Rule> = emptyList(),
) : FormField(asset, enabled, visible, required, filters = rules) {

    override fun toStringOrNull(value: Any?): String? = (value as Country?)?.countryID

    /** The country entered, or null while the field is disabled or empty. */
    override val value: Country?
        get() = currentValue() as Country?

    /** The countries entered, as the text changes. */
    override val valueFlow: Flow<Country?>
        get() = super.valueFlow.map { it as Country? }

    /** The country's name as the detail rows show it; null without a country or a name. */
    fun formatValue(value: Country?): String? = value?.name

    /** Blank text is no country; the starting country's ID reads back as that same country. */
    override fun toValue(value: String?): Country? = when {
        value.isNullOrBlank() -> null
        value == asset?.countryID -> asset
        else -> Country(countryID = value)
    }
}
