/*
 * Lists the countries from filterSource that are not already chosen in any item of source, and
 * writes the user's pick into the item at filterId. filteredState rebuilds the list on each
 * emission of filterSource.flow, and catchAndStart is tied to the retry state from
 * RetryState.retryFlow. applyFilter stores the pick, tracks it, and then passes the view model to
 * the host's destroy listener.
 */
package app.viewmodel10

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import filter.FilterSource
import app.finance.Country
import flows.catchAndStart
import app.items.ItemStore
import app.ui6.ViewModelDestroyListener
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.request3.RetryState
import app.result.Result2 as LoadResult
import app.strings.StringLookup
import app.onboarding.taxinfo.ForeignCountryFormTracker

class FilterViewModel(
    private val actions: FilterActions,
    val source: ItemStore,
    private val filterId: Int,
    filterSource: FilterSource = FilterSource(),
) : ViewModel() {

    /**
     * Selections are read from itemsState.value only when filterSource emits, so a change in
     * source alone does not refresh the list.
     */
    val filteredState = RetryState.retryFlow { state ->
        filterSource.flow
            .map { countries ->
                val selectedIds = source.itemsState.value
                    .mapNotNull { (it.key.value as Country?)?.countryID }

                // For example, selected IDs [1, 2] turn countries with IDs [1, 2, 3] into just
                // [3].
                countries.filterNot { it.countryID in selectedIds }.toImmutableList()
            }
            .catchAndStart(retryState = state)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = LoadResult.Success(),
    )

    fun applyFilter(country: Country) {
        source.getItem(filterId).setValue(country)
        ForeignCountryFormTracker.trackPickedCountryClicked()
        reload()
    }

    /**
     * This only notifies the host's destroy listener with this view model, and applyFilter ends
     * with it after storing the pick.
     */
    fun reload() = actions.onViewModelDestroyed(this@FilterViewModel)

    interface FilterActions : ViewModelDestroyListener

    companion object {
        init {
            StringLookup.register(FilterViewModel::class.java, 626)
        }
    }
}
