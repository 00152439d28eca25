/*
 * Holds a payment's chosen date, its recurring schedule and a required flag, each as a state flow
 * changed through the setters. setRecord also moves the date to the record's start date, and
 * resetToDefault restores both from a default snapshot.
 */
package app.search2

import app.finance.BillingFrequency
import app.finance.RecurringSchedule
import app.form4.BooleanSetting
import app.form4.updateValue
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DatePickerState(isRequired: Boolean, defaultDate: StateFlow<LocalDate?>) {
    /**
     * Snapshot taken once: later changes to defaultDate are not seen, and a null default becomes
     * today's date.
     */
    private val defaultRecord = RecurringSchedule(
        startDate = defaultDate.value ?: LocalDate.now(),
        billingFrequency = BillingFrequency.ONE_OFF,
    )

    /**
     * May start null even though defaultRecord falls back to today.
     */
    private val dateState = MutableStateFlow<LocalDate?>(defaultDate.value)
    val dateFlow: StateFlow<LocalDate?> = this.dateState.asStateFlow()

    private val recordState = MutableStateFlow<RecurringSchedule?>(defaultRecord)
    val recordFlow: StateFlow<RecurringSchedule?> = this.recordState.asStateFlow()

    val requiredField = BooleanSetting(null, MutableStateFlow<Boolean>(isRequired))

    fun resetToDefault() {
        // A cleared (null) record stays cleared.
        if (this.recordState.value != null) {
            this.recordState.value = defaultRecord
            this.dateState.value = defaultRecord.startDate
        }
    }

    fun setRequired(required: Boolean) {
        this.requiredField.updateValue(required)
    }

    fun setDate(date: LocalDate?) {
        this.dateState.value = date
    }

    fun setRecord(record: RecurringSchedule?) {
        this.recordState.value = record

        if (record != null) {
            val localDate = record.startDate
            // A null record or start date keeps the current date.
            if (localDate != null) {
                this.dateState.value = localDate
            }
        }
    }
}
