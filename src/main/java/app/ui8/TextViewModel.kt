/*
 * Drives a screen with one required free-text field whose value is submitted. refresh validates
 * the field, records a continue event and emits on refreshSignal. resultState maps each emission
 * to one nameFlows.update call, navigating the host or logging a failure for each result.
 * Emissions made before resultState is collected are lost, because the shared flow has no replay,
 * and the title cast requires a Screen.OptionQuestion.
 */
package app.ui8

import androidx.lifecycle.viewModelScope
import app.dialog5.RedirectUriBuilder
import app.flow5.asResultFlow
import app.form4.FormField
import app.logging.AppLog
import model3.AccountEvent
import app.navigation.Navigator2
import app.onboarding.kyc.SourceOfIncomeTracker
import app.query2.NameFlows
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

internal class TextViewModel(
    override val host: TextHost,
    val config: CacheRecord.ActionUiState,
    redirectUriBuilder: RedirectUriBuilder,
    private val nameFlows: NameFlows = NameFlows(),
) : BaseScreen(host, redirectUriBuilder) {

    override val title = (config.screen as Screen.OptionQuestion).helpPage

    /**
     * Starts with a null value and one RequiredRule filter, which validate checks before any
     * submission.
     */
    val text: FormField = FormField(null, filters = listOf(RequiredRule))

    // Each emission starts a new submission of the entered text.
    private val refreshSignal = MutableSharedFlow<Unit>()

    /**
     * flatMapConcat handles one submission at a time, so a quick second refresh waits for the
     * previous update flow to complete. The state stays null until the first result arrives.
     */
    val resultState = refreshSignal.flatMapConcat {
        asResultFlow(
            nameFlows.update(
                requireNotNull(text.currentValue()) { bk_2.a(37387) },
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
        SourceOfIncomeTracker.onInfoClicked()
    }

    fun refresh() {
        val isValid = text.validate()
        // A failed validation records no tracker event and sends nothing.
        if (isValid) {
            SourceOfIncomeTracker.onContinueClicked()
            viewModelScope.launch { refreshSignal.emit(Unit) }
        }
    }

    fun dispatch(event: AccountEvent.ErrorEvent) {
        host.showError(event)
    }

    /**
     * A host has to implement the base host, navigation and subscriber interfaces as well as
     * dispatchAction.
     */
    interface TextHost : BaseScreen.BaseHost, Navigator2, Subscriber {
        /**
         * Shows the service screen [host] titled [code], with [actions] as its items and
         * [launchers] as its actions.
         */
        fun dispatchAction(
            code: Int,
            actions: List<Any?>,
            host: app.screen.ScreenInfoHelper.ScreenInfo,
            launchers: List<Any?>?,
        )
    }
}
