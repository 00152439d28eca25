/*
 * Backs a country-and-date selection screen. Two retryable list flows load countries from a
 * primary and a secondary source, and while loading they preselect a default into the end and
 * start pickers of the shared DateRangeFilter. User actions write into that same filter, mirror
 * the select-all state to the host view and report each step to BirthInfoScreen.instance. The
 * filter's selected flag decides which picker a clicked country fills, so selectAll and
 * deselectAll change where later clicks land.
 */
package app.session

import androidx.lifecycle.viewModelScope
import app.dialog5.RedirectUriBuilder
import app.finance.Country
import app.finance.IntPair
import app.flow5.withRetry
import app.identification.BirthInfoScreen
import app.logging.AppLog
import app.request3.RetryState
import app.result.Result2
import app.screen.BaseScreen
import app.settings4.DateRangeFilter
import app.source.PrimarySource
import app.source.SecondarySource
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import java.time.LocalDate
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class DetailViewModel(
    override val view: DetailHost,
    val repository: DateRangeFilter,
    val message: String?,
    val item: IntPair?,
    val input: String? = null,
    builder: RedirectUriBuilder,
    source: PrimarySource = PrimarySource(),
    reader: SecondarySource = SecondarySource()
) : BaseScreen(view, builder) {

    /**
     * The title depends on whether input was given: null or empty picks one lookup entry, and any
     * other text picks the other.
     */
    override val label: String = if (input.isNullOrEmpty()) {
        StringLookup.lookup(11870)
    } else {
        StringLookup.lookup(11869)
    }

    /**
     * Mirrors the filter's selected state, starting as false and collecting upstream only while
     * the UI subscribes.
     */
    val selectedFlow: StateFlow<Boolean> = repository.selectedFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    // Preselects a country once the list has loaded, unless one is already picked.
    val primaryItemsFlow: StateFlow<Result2> = RetryState.retryable { retryState ->
        withRetry(source.flow, retryState = retryState).onEach { result ->
            when (result) {
                is Result2.Loading2 -> if (repository.endPicker.currentValue == null) {
                    // With a non-empty message only the alpha-3 code is compared, ignoring case,
                    // so "abc" matches "ABC". The looked-up name is used only when message is null
                    // or empty, and when nothing matches the picker is left untouched.
                    val match: Country? = (result.value as List<Country>).firstOrNull { country ->
                        if (!message.isNullOrEmpty()) {
                            country.isoAlpha3.equals(message, ignoreCase = true)
                        } else {
                            country.codedName.equals(StringLookup.lookup(31992), ignoreCase = true)
                        }
                    }
                    if (match != null) repository.endPicker.setValue(match)
                }
                is Result2.Failure -> AppLog.logger.error(result.throwable)
                is Result2.Success -> false
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, Result2.Success())

    /**
     * Follows the primary list but fills the start picker and matches only by coded name. Eagerly
     * starts both collections with the view model, so defaults are applied before anything
     * collects, and each flow starts out as Result2.Success().
     */
    val secondaryItemsFlow: StateFlow<Result2> = RetryState.retryable { retryState ->
        withRetry(reader.flow, retryState = retryState).onEach { result ->
            when (result) {
                is Result2.Loading2 -> if (repository.startPicker.currentValue == null) {
                    val match: Country? = (result.value as List<Country>).firstOrNull { country ->
                        country.codedName.equals(StringLookup.lookup(14544), ignoreCase = true)
                    }
                    if (match != null) repository.startPicker.setValue(match)
                }
                is Result2.Failure -> AppLog.logger.error(result.throwable)
                is Result2.Success -> false
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, Result2.Success())

    fun selectAll() {
        repository.setSelected(true)
        view.setSelectAll(true)
        BirthInfoScreen.instance.onOpenCountryPicker()
    }

    fun deselectAll() {
        repository.setSelected(false)
        view.setSelectAll(false)
        BirthInfoScreen.instance.onOpenCountryPicker()
    }

    /**
     * When the selected flag is true the pick fills the start picker, and when it is false it
     * fills the end picker. The list is refreshed before BirthInfoScreen is told.
     */
    fun onItemClick(item: Country) {
        when {
            repository.isSelected -> repository.startPicker.setValue(item)
            else -> repository.endPicker.setValue(item)
        }
        refresh()
        BirthInfoScreen.instance.onPickedCountry()
    }

    override fun onDismiss() {
        BirthInfoScreen.instance.onInfo()
    }

    fun openPicker() {
        view.onViewModelDestroyed(this)
    }

    fun refresh() {
        view.refreshList()
    }

    /**
     * Hands this view model to the host's attach listener before BirthInfoScreen continues.
     */
    fun close() {
        view.onAttach(this)
        BirthInfoScreen.instance.onContinue()
    }

    fun onDateChanged(selected: LocalDate) {
        repository.calendar.setValue(selected)
    }

    interface DetailHost : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener {
        fun setSelectAll(value: Boolean)
        fun refreshList()
    }

    companion object {
        private const val CLASS_KEY = 455

        init { StringLookup.register(DetailViewModel::class.java, CLASS_KEY) }
    }
}
