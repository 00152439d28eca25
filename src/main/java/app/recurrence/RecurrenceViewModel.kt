package app.recurrence

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.finance.BillingFrequency
import app.finance.BillingFrequency.ONE_OFF
import app.finance.RecurringSchedule
import app.form4.EnumSetting
import app.form4.IntegerField
import app.format2.DateFieldAdapter
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * UI logic and state holder for the recurrence/scheduling editor.
 */
class RecurrenceViewModel(
    private val callbacks: Callbacks,
    val startDate: LocalDate,
    private val settings: RecurringSchedule,
    frequencyOptions: Map<BillingFrequency, String>,
    zoneId: ZoneId,
    locale: Locale,
) : ViewModel() {

    /** The last date that can be selected. */
    val maxDate = LocalDate.now(zoneId).plusYears(80)

    // Scheduling controls.

    private val startDateDelegate = DateFieldAdapter(settings.startDate, locale)
    private val frequencyDelegate = EnumSetting(settings.frequency, frequencyOptions)
    /**
     * Seeded from the saved frequency so the end date and occurrences fields start with the right
     * enabled state before the first emission.
     */
    private val isRepeating = frequencyDelegate.valueFlow.mapLatest { freq ->
        freq != BillingFrequency.ONE_OFF
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = settings.frequency != BillingFrequency.ONE_OFF)
    private val endDateDelegate = DateFieldAdapter(
        date = settings.fromDate,
        locale = locale,
        enabledFlow = isRepeating
    )
    private val occurrencesDelegate = IntegerField(
        initial = settings.count,
        enabledFlow = isRepeating
    )

    /**
     * Falls back to 80 when no bound can be computed. SharingStarted.Lazily keeps this at 0 until
     * something first collects it, and recalcOccurrences reads value directly.
     */
    private val maxPossibleOccurrences = combine(frequencyDelegate.valueFlow, startDateDelegate.valueFlow) { freq, date ->
        ScheduleMath.occurrenceNumberOn(date, freq as BillingFrequency?, maxDate) ?: 80
    }.stateIn(viewModelScope, SharingStarted.Lazily, initialValue = 0)

    val  uiState = ScheduleState(
        primary = startDateDelegate,
        options = frequencyDelegate,
        secondary = endDateDelegate,
        interval = occurrencesDelegate,
        flow = maxPossibleOccurrences,
    )

    /**
     * True when the user last set occurrences, so later start or frequency changes keep
     * occurrences and recompute the end date. False means the end date is kept instead.
     */
    private var occurrRef = false

    init {
        // recalculate end date based on the entered occurrences
        uiState.occurrences.valueFlow.onEach {
            onOccurrencesChanged(it)
        }.launchIn(viewModelScope)
    }

    private fun recalcOccurrences() {
        val newOccurrences = ScheduleMath.occurrenceIndex(
            uiState.start.currentValue,
            uiState.schedule.currentValue as BillingFrequency?,
            uiState.end.currentValue,
            maxPossibleOccurrences.value,
        )
        // ensure if not possible to calculate occurrences when end date exists (out of bounds)
        // that old end date doesn't stay selected in end dialog
        newOccurrences ?: uiState.end.setValue2(null)
        uiState.occurrences.setValue2(newOccurrences)
    }

    private fun recalcEndDate(newOccurrences: Int?) {
        val date = ScheduleMath.dateOfOccurrence(
            uiState.start.currentValue,
            uiState.schedule.currentValue as BillingFrequency?,
            newOccurrences,
            maxDate,
        )
        // ensure if not possible to calculate end date when occurrences exist (out of bounds)
        // that old occurrence index doesn't stay selected in occurrences dialog
        date ?: uiState.occurrences.setValue2(null)
        uiState.end.setValue2(date)
    }

    fun onClose() {
        callbacks.onCancel()
    }

    /**
     * Only acts while the occurrences field reports busy. Values pushed by recalcOccurrences
     * therefore don't switch the reference to occurrences.
     */
    fun onOccurrencesChanged(newValue: Int?) {
        // when the field is disabled (not being used), these callbacks are still fired
        if (uiState.occurrences.busy.value) {
            occurrRef = true
            recalcEndDate(newValue)
        }
    }

    fun save() {
        // Nothing is saved without a start date.
        val startDate = uiState.start.currentValue ?: return
        var freq = uiState.schedule.currentValue as BillingFrequency?
        var occurrences = uiState.occurrences.currentValue
        var endDate = uiState.end.currentValue
                
        // a single occurrence is saved as one-off, so clear the schedule settings fields
        if (freq != ONE_OFF && occurrences == 1) {
            occurrences = null
            endDate = null
            freq = ONE_OFF
        }

        // A null frequency is stored as one-off.
        val newSettings = RecurringSchedule(
            startDate = startDate,
            frequency = freq ?: ONE_OFF,
            fromDate = endDate,
            count = occurrences
        )
        callbacks.saveSettings(newSettings)
    }

    fun onStartDateChanged(date: LocalDate) {
        uiState.start.setValue2(date)

        // recalc
        uiState.end.currentValue?.takeIf { date.isAfter(it) }?.let {
            // end date is now before the new start date
            recalcEndDate(uiState.occurrences.currentValue)
        } ?: run {
            if (occurrRef) recalcEndDate(uiState.occurrences.currentValue)
            else recalcOccurrences()
        }
    }

    fun onEndDateChanged(date: LocalDate) {
        uiState.end.setValue2(date)

        // no longer using the current occurrences value as a reference point
        occurrRef = false

        // base new occurrence calculation off end date result
        recalcOccurrences()
    }

    fun onPeriodChanged(freq: BillingFrequency) {
        uiState.schedule.setValue2(freq)

        // occurrRef is left unchanged, so switching back to a repeating frequency keeps the
        // earlier reference choice.
        if (freq == ONE_OFF) {
            // clear previous values
            uiState.end.setValue2(null)
            uiState.occurrences.setValue2(null)
        } else {
            if (occurrRef) {
                // keep the occurrences, recalculate the end date
                recalcEndDate(uiState.occurrences.currentValue)
            } else {
                // keep the end date, recalculate the occurrences
                recalcOccurrences()
            }
        }
    }

    companion object

    interface Callbacks {
        fun onCancel()
        fun saveSettings(settings: RecurringSchedule)
    }
}
