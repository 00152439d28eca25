/*
 * Drives the region and date picker. setWorld and setDate change a StateFlow built from the
 * booking, and load fetches rates for the current choice and stores each result in that state. A
 * successful load passes the region and date to the Navigator, while a failure is only logged.
 */
package app.datefilter

import Db.RateDataSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account6.CustomerSegment
import app.billing.Booking
import app.billing.CardValidityWindow
import flow.catchAndStart
import app.logging.AppLog
import app.result.Result2 as LoadResult
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class DateFilterViewModel(
    private val filter: Navigator,
    private val settings: Booking,
    repository: CustomerSegment,
    zone: ZoneId,
    private val fetcher: RateDataSource = RateDataSource()
) : ViewModel() {

    interface Navigator {
        fun onDismiss()
        fun onRangeSelected(region: CardValidityWindow.CardRegion, date: LocalDate?)
    }

    /** [Navigator] under the name the flow's hosts implement. */
    interface Navigator2 : Navigator

    private val mutableState = MutableStateFlow(DateFilterState(settings, repository, zone))
    val state: StateFlow<DateFilterState> = mutableState.asStateFlow()

    fun load() {
        val region = state.value.region
        // Only the WORLD region sends its start date, so EUROPE requests pass null even when a
        // start is set.
        val date = if (region == CardValidityWindow.CardRegion.WORLD) state.value.range.start else null
        // Region and date are captured before collecting, so later setWorld or setDate calls
        // change neither this request nor what onRangeSelected receives.
        fetcher.observeRates(state.value.settings.uuid, region, date)
            .catchAndStart()
            .onEach {
                // Every emission is stored before branching, including loading.
                mutableState.update { state -> state.copy(result = it) }
                when (it) {
                    is LoadResult.Success -> {
                        filter.onRangeSelected(region, date)
                    }
                    is LoadResult.Failure -> {
                        AppLog.rootTree.e(it.throwable)
                    }
                    is LoadResult.Loading2 -> {}
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Also mirrors the choice into worldOnly. If the saved region is EUROPE, setWorld(true) sets
     * showDates true and setWorld(false) sets it false. With no schedule, both calls give false.
     */
    fun setWorld(on: Boolean) {
        mutableState.update { state ->
            state.copy(
                region = if (on) CardValidityWindow.CardRegion.WORLD else CardValidityWindow.CardRegion.EUROPE,
                range = state.range.copy(worldOnly = on),
                // Dates are shown when the chosen region differs from the saved one
                showDates = if (on) settings.schedule?.region == CardValidityWindow.CardRegion.EUROPE else settings.schedule?.region == CardValidityWindow.CardRegion.WORLD
            )
        }
    }

    /**
     * With no schedule, validFrom is null, so any date sets showDates true.
     */
    fun setDate(date: LocalDate) {
        mutableState.update { state ->
            state.copy(
                range = state.range.copy(start = date),
                showDates = date != settings.schedule?.validFrom
            )
        }
    }

    fun close() {
        filter.onDismiss()
    }
}
