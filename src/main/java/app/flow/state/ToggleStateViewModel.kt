/*
 * Builds the state flow for a change-PIN step and picks its label, icons and analytics event from
 * the enabled flag of the current UiState. BaseStateViewModel consumes createFlow and calls
 * applyState and onCleanup.
 */
package app.flow.state

import app.analytics.screens.ChangePinAnalytics
import app.config3.SplitSecret
import app.finance.IntPair
import app.flow5.catchAndStart
import app.message.Message2
import app.settings.ui2.UiState
import app.strings.StringIds2
import app.ui6.Reloadable
import auth.Tag
import kotlinx.coroutines.flow.onEach

internal class ToggleStateViewModel(
    private val host: BaseStateViewModel.ViewHost,
    private val repository: Message2.Raw,
    private val session: Tag,
    private val worker: Reloadable,
    callback: IntPair?
) : BaseStateViewModel(host, callback) {

    /**
     * The payload is processed with the given secret and session, and every emission with
     * isLoading true calls host.onAttach with this view model, so it can fire more than once.
     */
    override fun createFlow(secret: SplitSecret) = repository.payload
        .process(secret, session)
        .catchAndStart()
        .onEach {
            if (it.isLoading) {
                host.onAttach(this)
            }
        }

    override fun applyState(state: UiState) {
        // Exactly one event is tracked per call: the validate event when enabled, otherwise the
        // new-PIN event.
        if (state.enabled) {
            ChangePinAnalytics.trackChangePinValidateNew()
        } else {
            ChangePinAnalytics.trackChangePinNew()
        }
    }

    override fun onCleanup() {
        worker.reload()
    }

    /**
     * Read fresh from state.value on every access, so it always matches the latest state.
     */
    override val labelRes: Int
        get() = if (state.value.enabled) StringIds2.new_pin_enabled_label else StringIds2.new_pin_label

    override val activeIcon: Int
        get() = if (state.value.enabled) {
            StringIds2.lock_check_active
        } else {
            StringIds2.lock_icon_new_pin_active
        }

    override val inactiveIcon: Int
        get() = if (state.value.enabled) {
            StringIds2.lock_check_inactive
        } else {
            StringIds2.lock_icon_new_pin_inactive
        }
}
