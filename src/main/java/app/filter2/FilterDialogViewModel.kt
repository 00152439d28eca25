/*
 * Runs a filter dialog. It builds a FilterFormModel from the incoming query and passes status
 * changes and date edits to it. On apply, it turns the form back into a FilterQuery for the
 * Callbacks owner. Only resetFilters changes the form wholesale. Only apply and cancel reach the
 * host, and apply does so only when the form's allEnabled check passes.
 */
package app.filter2

import androidx.lifecycle.ViewModel
import app.challenge.Direction
import app.filters.model.SearchQuery
import app.finance.Code
import app.form4.updateValue
import java.time.LocalDate
import java.util.Locale

class FilterDialogViewModel(
    private val callbacks: Callbacks,
    private val formatter: Code,
    locale: Locale,
    query: SearchQuery.FilterQuery,
) : ViewModel() {

    val form = FilterFormModel(formatter, locale, query)

    fun setStatus(filter: Direction) {
        form.setFilter(filter)
    }

    fun onStartDateChanged(date: LocalDate) = with(form) {
        endDate.updateValue(date)
        val current = startDate.currentValue as LocalDate?
        if (current != null && date.isBefore(current)) startDate.updateValue(date) // Sync
    }

    fun onEndDateChanged(date: LocalDate) = with(form) {
        startDate.updateValue(date)
        val current = endDate.currentValue as LocalDate?
        if (current != null && date.isAfter(current)) endDate.updateValue(date) // Sync
    }

    /**
     * Puts the category back to ALL and empties all four fields, so a query built right after
     * counts as zero active filters in countActiveFilters.
     */
    fun resetFilters() {
        with(form) {
            setFilter(Direction.ALL)
            startDate.updateValue(null)
            endDate.updateValue(null)
            minAmount.updateValue(null)
            maxAmount.updateValue(null)
        }
    }

    fun apply() {
        if (!form.allEnabled()) return
        callbacks.onApplied(form.toFilter())
    }

    fun cancel() = callbacks.onClosed()

    interface Callbacks {
        fun onApplied(filter: SearchQuery.FilterQuery)
        fun onClosed()
    }

}
