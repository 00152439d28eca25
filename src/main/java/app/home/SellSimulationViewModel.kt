package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.LocalizedPrice
import app.domain.Snapshot
import app.items.collectAllItems
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Shows the simulated sell that the sell form's search stored on the shared [formState], for the
 * position [dataSource] describes.
 */
class SellSimulationViewModel(
    private val view: SellSimulationView,
    val dataSource: LocalizedPrice,
    private val formState: ListingFormState,
) : ViewModel() {

    /**
     * Callbacks to the screen hosting this view model.
     */
    interface SellSimulationView : ViewModelDestroyListener {
        fun onChartTapped()
    }

    /** The simulated sell; null until the sell form's search has stored one. */
    val listState: StateFlow<Snapshot?> = formState.photos

    /** True once the simulation holds at least one trade item. */
    val hasHoldingsState: StateFlow<Boolean> = formState.photos
        .map { snapshot -> snapshot?.trades?.let { collectAllItems(it) }.orEmpty().isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    fun startLoading() {
        view.onChartTapped()
    }

    fun dismiss() {
        view.onViewModelDestroyed(this)
    }

    fun openSimulation() {
        view.onViewModelDestroyed(this)
    }
}
