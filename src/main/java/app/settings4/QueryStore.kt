package app.settings4

import app.form4.EnumSetting
import app.form4.FormField
import app.form4.SettingGroup
import app.model16.OptionEnum
import app.model16.Schedule
import app.model16.Transaction
import app.receipt.Gender
import app.receipt.ParamsMapper
import app.receipt.PrefixTable
import app.receipt.Receipt
import app.strings.StringLookup
import app.validation.RequiredRule
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * A settings group that combines a settings store, a date range and a result selection,
 * fills them from a [Transaction] and builds a [Receipt] from their values.
 */
class QueryStore(
    enabled: Boolean = true,
    gender: Gender? = null,
    options: Map<Gender, String>,
    expanded: Boolean = true,
    private val autoFill: Boolean = true,
    initialVisible: Boolean = true,
    settings: SettingsStore? = null,
    locale: Locale,
    private val zone: ZoneId,
    private val start: LocalDate,
    private val end: LocalDate,
    engine: DateRangeFilter? = null,
    defaultResult: OptionEnum? = null,
    required: Boolean = false,
    resultOptions: Map<OptionEnum, String>,
    resultEnabled: Boolean = true,
    coordinator: CompositeFilter? = null,
    scope: CoroutineScope = CoroutineScope(Job())
) : SettingGroup(enabled) {

    /** The group's [enabled] flow read-only, as the settings fields are handed it. */
    private val enabledState: kotlinx.coroutines.flow.StateFlow<Boolean> get() = enabled

    /**
     * The last non-empty note taken from an applied record.
     */
    var label: String? = null
        /**
         * Only applyRecord assigns this, and only from a non-empty note.
         */
        private set

    /**
     * A required EnumSetting over the given options.
     */
    val titleState: EnumSetting = EnumSetting(
        typeSource = gender,
        options = options,
        validates = listOf(RequiredRule),
        enable = enabledState
    )

    /**
     * The nested settings group, configured by [titleState] unless one is passed in.
     */
    val settings: SettingsStore = settings ?: SettingsStore(
        config = titleState,
        enabled = enabled,
        expanded = expanded,
        flagOn = autoFill,
        initialVisible = initialVisible,
        scope = scope
    )

    /**
     * The underlying date range engine tracking from/to limits.
     */
    val engine: DateRangeFilter = engine ?: DateRangeFilter(
        initiallyEnabled = enabled,
        zone = zone,
        locale = locale,
        startDate = start,
        endDate = end,
        source = Schedule()
    )

    /**
     * An EnumSetting over the result options; shown and required only when [required] is set.
     */
    val resultState: EnumSetting = EnumSetting(
        typeSource = defaultResult,
        options = resultOptions,
        show = MutableStateFlow(required),
        validates = if (required) listOf(RequiredRule) else emptyList(),
        enable = enabledState
    )

    /**
     * A section whose visibility follows the date selected in [engine].
     */
    val coordinator: CompositeFilter = coordinator ?: CompositeFilter(
        initiallyEnabled = enabled,
        rule = CompositeFilter.create(
            this.engine.calendar.valueFlow.stateIn(scope, SharingStarted.Eagerly, null)
        ),
        scope = scope,
        toggleOn = resultEnabled
    )

    /**
     * Splits off the longest known prefix of [value] into the flag field and puts the rest
     * into the extra field; without a matching prefix the whole value goes to the extra field.
     */
    private fun splitPrefix(value: String) {
        val lowerValue = value.lowercase()
        var match = StringLookup.a(28131)
        PrefixTable.prefixes().forEach { prefix ->
            val escapedPrefix = prefix.replace(StringLookup.a(28132), StringLookup.a(28133))
            // The input is lowercased but the prefix is not. A prefix counts only when the
            // separator directly follows it.
            if ((lowerValue.startsWith(escapedPrefix + StringLookup.a(28134)))) {
                // Strict greater-than keeps the longest match. Among matches of equal length, the
                // first one in table order wins.
                if ((prefix.length > match.length)) {
                    match = prefix
                }
            }
        }
        if ((match.isNotEmpty())) {
            val escapedMatch = match.replace(StringLookup.a(28135), StringLookup.a(28136))
            // The cut uses the escaped length, and trim drops the surrounding spaces. For example,
            // with a 2-character escaped match, "AB  x1" leaves "x1".
            val remainder = value.substring(escapedMatch.length).trim()
            settings.extraField.update(remainder)
            // The flag is always stored in lowercase, whatever case the input had.
            settings.flagField.update(match.lowercase())
        } else {
            // Without a match the flag field is left as it was.
            settings.extraField.update(value)
        }
    }

    /**
     * Property initializers run in declaration order, so settings, coordinator and engine already
     * exist when this list is built.
     */
    override val children: List<FormField> = buildList {
        add(titleState)
        // Inside initializers a plain settings would mean the nullable constructor parameter;
        // this@QueryStore selects the property.
        addAll(this@QueryStore.settings.children)
        add(resultState)
        addAll(this@QueryStore.coordinator.children)
        addAll(this@QueryStore.engine.children)
    }

    /**
     * Fills the fields from a record. With auto-fill on, the code is split by [splitPrefix].
     */
    fun applyRecord(record: Transaction?) {
        // A null record changes nothing.
        if ((record != null)) {
            // An UNKNOWN status keeps the current title selection.
            if ((record.status != Gender.UNKNOWN)) {
                // When settings was built here, its collector on titleState also rebuilds the
                // options of settings.state.
                titleState.update(record.status)
            }
            settings.nameField.update(record.currency)
            if ((autoFill)) {
                splitPrefix(record.code)
            } else {
                settings.extraField.update(record.code)
            }

            // The settled instant is read as a local date in zone, so the same instant can give
            // different dates in different zones.
            engine.calendar.update(record.settledDate.toInstant().atZone(zone).toLocalDate(), false)

            // An empty note keeps the previous label.
            if (record.note.isNotEmpty()) {
                label = record.note
            }
        }
    }

    /**
     * Collects values from all nested fields and builds a [Receipt].
     * Throws [IllegalArgumentException] when a required value is missing.
     */
    fun buildRequest(): Receipt {
        // The checks run in order, so the first missing value (title, then name, then account)
        // raises the IllegalArgumentException.
        val cat = requireNotNull(titleState.value) { StringLookup.a(28138) } as Gender
        val params = settings.state.value as ParamsMapper?
        val kind = requireNotNull(settings.nameField.value) { StringLookup.a(28138) } as String
        val priority = settings.valueField.value as String?
        
        val isAdvanced = settings.toggle.value == true
        // In advanced mode the flag and extra fields feed value and name, and the start and end
        // fields feed note and currency.
        val date = if (isAdvanced) (settings.flagField.value as String?) else null
        val earliest = if (isAdvanced) (settings.extraField.value as String?) else null
        // In simple mode the flag field feeds note instead.
        val status = if (isAdvanced) {
            (settings.startField.value as String?)
        } else {
            (settings.flagField.value as String?)
        }
        // The account is required in both modes, from the end field or the extra field.
        val account = requireNotNull(
            if (isAdvanced) {
                (settings.endField.value as String?)
            } else {
                (settings.extraField.value as String?)
            }
        ) { StringLookup.a(28138) }
        
        val record = Record(
            name = earliest,
            value = date,
            code = kind,
            mode = priority,
            currency = account,
            note = status,
            params = params
        )
        
        val title = coordinator.filter.value as String?
        val outcome = resultState.value as OptionEnum?
        val catalog = engine.createFilter()
        return Receipt(
            records = cat,
            title = title,
            request = record,
            catalog = catalog,
            result = outcome
        )
    }
}
