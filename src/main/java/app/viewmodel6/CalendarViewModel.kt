/*
 * Screen model for picking a start and an end date. Each pick is written straight into the shared
 * PeriodFilter, and the host is told when the screen attaches or closes. `loading` mirrors the
 * repository's readyFlow as a StateFlow.
 */
package app.viewmodel6

import androidx.lifecycle.viewModelScope
import app.dialog5.RedirectUriBuilder
import app.finance.IntPair
import app.permission.analytics.DocumentInformationScreen
import app.screen.BaseScreen
import app.settings4.PeriodFilter
import app.state.setValue
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class CalendarViewModel(
    override val parent: CalendarHost,
    val navigator: IntPair?,
    uriBuilder: RedirectUriBuilder,
    private val zone: ZoneId,
    val count: Int,
    val repository: PeriodFilter
) : BaseScreen(parent, uriBuilder) {

    /**
     * Holds false until readyFlow first emits. WhileSubscribed collects upstream only while
     * something observes it, and stateIn keeps the last value between subscriptions.
     */
    val loading: StateFlow<Boolean> = repository.readyFlow.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(), false
    )

    override val label: String = StringLookup.lookup(48963)

    override fun track() =
        DocumentInformationScreen.trackInfoClick()

    fun openIfReady() {
        // If the repository is not ready, the call does nothing and the caller must try again
        // later.
        if (repository.isReady()) {
            parent.onAttach(this)
        }
    }

    /**
     * Start and end are stored independently; no check here ties one to the other.
     */
    fun selectStart(date: LocalDate) {
        repository.startCalendar.setValue(date)
    }

    fun selectEnd(date: LocalDate) {
        repository.endCalendar.setValue(date)
    }

    fun close() = parent.onViewModelDestroyed(this)

    interface CalendarHost : ViewModelDestroyListener, BaseScreen.BaseHost, ViewModelAttachListener

    companion object {
        /**
         * Runs once when the class is initialized, so the registration happens before any instance
         * looks up its label.
         */
        init {
            StringLookup.register(CalendarViewModel::class.java, 457)
        }
    }
}
