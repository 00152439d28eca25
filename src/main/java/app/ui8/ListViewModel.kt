/*
 * Drives a questionnaire screen whose selection comes from a ListSource built from the screen's
 * frequencies and amounts. visibleState exposes whether the source is visible. refresh records a
 * continue event and emits on refreshSignal, and resultState turns each emission into one
 * updateFlows.update call that either navigates the host or logs a failure. Emissions made before
 * resultState has a collector are dropped, since the shared flow keeps no replay.
 */
package app.ui8

import androidx.lifecycle.viewModelScope
import app.dialog5.RedirectUriBuilder
import app.flow5.asResultFlow
import app.logging.AppLog
import model3.AccountEvent
import app.navigation.Navigator2
import app.onboarding.kyc.SourceOfFundsEntryTracker
import app.query2.UpdateFlows
import app.result.Result2
import app.screen.BaseScreen
import app.source.ListSource
import app.consent.Screen
import app.consent.CacheRecord
import app.ui6.Subscriber
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class ListViewModel(
    override val host: ListHost,
    val config: CacheRecord.ActionUiState,
    val source: ListSource = ListSource(
        m1 = (config.screen as Screen.Questionnaire).frequencies,
        m2 = (config.screen as Screen.Questionnaire).amounts,
    ),
    redirectUriBuilder: RedirectUriBuilder,
    private val updateFlows: UpdateFlows = UpdateFlows(),
) : BaseScreen(host, redirectUriBuilder) {

    override val title = (config.screen as Screen.Questionnaire).helpPage

    /**
     * Reads false until a collector appears; WhileSubscribed stops the upstream as soon as the
     * last collector leaves.
     */
    val visibleState = source.isVisible().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = false,
    )

    // Each emission starts a new submission of the current selection.
    private val refreshSignal = MutableSharedFlow<Unit>()

    /**
     * flatMapConcat queues emissions, so each update flow completes before the next submission
     * starts; the state is null until the first result arrives.
     */
    val resultState = refreshSignal.flatMapConcat {
        asResultFlow(
            updateFlows.update(
                input = source.selection(),
            )
        ).onEach { result ->
            when (result) {
                is Result2.Loading2 -> {
                    host.navigateTo(result.value)
                }

                is Result2.Success -> {
                }

                is Result2.Failure -> {
                    AppLog.e(result.throwable)
                }
            }
        }

    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = null,
    )

    override fun onResume() {
        SourceOfFundsEntryTracker.onInfoClicked()
    }

    /**
     * No validation precedes the submission: each call records the continue event and emits.
     */
    fun refresh() {
        SourceOfFundsEntryTracker.onContinueClicked()
        viewModelScope.launch { refreshSignal.emit(Unit) }
    }

    fun dispatch(event: AccountEvent.ErrorEvent) {
        host.showError(event)
    }

    interface ListHost : BaseScreen.BaseHost, Navigator2, Subscriber
}
