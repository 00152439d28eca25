/*
 * Drives a screen where the user picks entries in a required list and submits them. refresh
 * validates the list, records a continue event and emits on refreshSignal. resultState turns each
 * emission into one listFlows.update call and reacts to each result by navigating the host or
 * logging the failure. resultState must already be collected when refresh runs, because a
 * MutableSharedFlow with no replay drops emissions that have no collector.
 */
package app.ui8

import androidx.lifecycle.viewModelScope
import app.dialog5.RedirectUriBuilder
import app.flow5.asResultFlow
import app.form4.ListField
import app.logging.AppLog
import model3.AccountEvent
import app.navigation.Navigator2
import app.onboarding.kyc.SourceOfIncomeEntryTracker
import app.query2.ListFlows
import app.result.Result2
import app.screen.BaseScreen
import app.consent.Screen
import app.consent.CacheRecord
import app.ui6.Subscriber
import app.validation.RequiredRule
import app.strings.bk_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class ItemsViewModel(
    override val host: ItemsHost,
    val config: CacheRecord.ActionUiState,
    redirectUriBuilder: RedirectUriBuilder,
    private val listFlows: ListFlows = ListFlows(),
) : BaseScreen(host, redirectUriBuilder) {

    /**
     * Throws ClassCastException if config.screen is not a Screen.ChoiceQuestion2.
     */
    override val title = (config.screen as Screen.ChoiceQuestion2).helpPage

    val items: ListField = ListField(filters = listOf(RequiredRule))

    // Each emission starts a new submission of the selected items.
    private val refreshSignal = MutableSharedFlow<Unit>()

    /**
     * flatMapConcat runs submissions one after another, so a second refresh waits until the
     * previous update flow completes. Lazily keeps collecting once the first subscriber arrives,
     * and the state stays null until the first result.
     */
    val resultState = refreshSignal.flatMapConcat {
        asResultFlow(
            listFlows.update(
                requireNotNull(items.currentValue()) { bk_2.a(14711) },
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
        SourceOfIncomeEntryTracker.onInfoClicked()
    }

    fun refresh() {
        val isValid = items.validate()
        // An invalid list records no tracker event and starts no submission.
        if (isValid) {
            SourceOfIncomeEntryTracker.onContinueClicked()
            viewModelScope.launch { refreshSignal.emit(Unit) }
        }
    }

    fun dispatch(event: AccountEvent.ErrorEvent) {
        host.showError(event)
    }

    interface ItemsHost : BaseScreen.BaseHost, Navigator2, Subscriber
}
