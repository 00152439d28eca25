/*
 * Collects one full entry and submits it through the repository. Because every entry goes to
 * secondary and isSynced holds once secondary is full, the base class emits secondary to
 * createFlow after five entries, with no primary match needed.
 */
package app.flow.state

import app.analytics.screens.ChangePinAnalytics
import app.config3.SplitSecret
import app.flow5.catchAndStart
import app.result.mapValue
import app.settings.ui2.UiState
import app.strings.StringIds2
import app.submission.SessionRepository
import app.ui6.Reloadable
import auth.Tag
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class PrimaryStateViewModel(
    private val host: BaseStateViewModel.ViewHost,
    private val repository: SessionRepository,
    private val worker: Reloadable,
) : BaseStateViewModel(host, null) {

    var currentState: Tag? = null

    /**
     * selectChannel picks secondary whenever this is true, so primary is never filled here.
     */
    override fun isCollecting() = true

    /**
     * Counts as synced as soon as [secondary] holds a full entry
     */
    override fun isSynced() = isState(secondary)

    override fun createFlow(secret: SplitSecret) = repository.submit(secret)
        .catchAndStart()
        .onEach {
            if (it.isLoading) {
                // The cast keeps the value only when it is a Tag; any other value stores null.
                currentState = it.value as? Tag
                host.onAttach(this)
            }
        }
        .map { result -> result.mapValue { } }

    override fun applyState(state: UiState) {
        ChangePinAnalytics.trackChangePinValidate()
    }

    override fun onCleanup() {
        worker.reload()
    }

    override val labelRes: Int
        get() = StringIds2.pin_label
}
