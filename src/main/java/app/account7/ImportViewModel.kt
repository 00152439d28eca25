/*
 * Drives an import screen through one OperationResult StateFlow. submit() sets the state to
 * loading and observes one of two flows. Which flow depends on whether the source model has a
 * draft source and a Message2 command. Each emission tracks the confirmation and asks the
 * navigator to destroy this view model. A failure puts the state back to enabled and stores the
 * error, which stays until clearError(). openLink() picks its URI from the same command.
 */
package app.account7

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.approval.Registration
import app.button.ItemState
import app.flow.ProductFlows
import app.flow.StatementFlows
import app.form4.BooleanSetting
import app.state3.Command
import app.state3.OperationResult
import app.state3.ScreenModel
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import galdetor.terms.TermsTracker
import java.net.URI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ImportViewModel(
        private val navigator: Navigator2,
        private val accountId: String,
        private val enabled: Boolean,
        private val source: ScreenModel,
        private val productFlows: ProductFlows = ProductFlows(),
        private val loader: StatementFlows = StatementFlows()
) : ViewModel() {
    /**
     * The first value is true only for a Message2 command whose registration mode is SINGLE. A
     * Navigate command or a null command gives false.
     */
    private val uiState = MutableStateFlow(
            OperationResult(
                    source.options.state is Command.Message2 &&
                            (source.options.state as Command.Message2).value.mode == Registration.Mode.SINGLE,
                    BooleanSetting(false),
                    ItemState.DISABLED,
                    null
            )
    )

    /**
     * Only reason, status and error are copied from the given result, so the first value set at
     * construction is never replaced here.
     */
    fun setUiState(result: OperationResult) {
        uiState.value = uiState.value.copy(
                reason = result.reason,
                status = result.status,
                error = result.error
        )
    }

    fun submit() {
        setUiState(
                uiState.value.copy(
                        reason = ItemState.LOADING
                )
        )
        // Reading into a local lets the null check smart-cast for the call below.
        val draftSource = source.draft.source
        if (draftSource != null && source.options.state is Command.Message2) {
            productFlows.observeProduct(
                    accountNumber = accountId,
                    dateFilter = draftSource
            ).onEach {
                TermsTracker.instance.trackConfirm()
                navigator.onViewModelDestroyed(this@ImportViewModel)
            }.catch {
                setUiState(
                        uiState.value.copy(
                                reason = ItemState.ENABLED,
                                error = it
                        )
                )
            }.launchIn(viewModelScope)
        } else {
            // Used when the draft source is null or the command is not Message2; the account id is
            // passed as the product uuid.
            loader.observeStatements(
                    productUuid = accountId
            ).onEach {
                TermsTracker.instance.trackConfirm()
                navigator.onViewModelDestroyed(this@ImportViewModel)
            }.catch {
                setUiState(
                        uiState.value.copy(
                                reason = ItemState.ENABLED,
                                error = it
                        )
                )
            }.launchIn(viewModelScope)
        }
    }

    fun clearError() {
        setUiState(
                uiState.value.copy(
                        error = null
                )
        )
    }

    fun isImportEnabled(): Boolean {
        return enabled
    }

    fun state(): StateFlow<OperationResult> {
        return uiState
    }

    /**
     * Tracking runs before the command is inspected.
     */
    fun openLink() {
        TermsTracker.instance.trackLink()
        navigator.openLink(
                uri = when (val command = source.options.state) {
                    is Command.Message2 -> command.value.photoUri
                    is Command.Navigate -> command.value.link
                    // With no command, openLink returns here without navigating, but the link has
                    // already been tracked.
                    null -> return
                }
        )
    }

    fun navigateToNext() {
        navigator.onAttach(
                this@ImportViewModel
        )
    }

    companion object {
        init {
            StringLookup.register(ImportViewModel::class.java, 625)
        }
    }

    /**
     * The navigator must handle opening links on top of the attach and destroy callbacks.
     */
    interface Navigator2 : ViewModelAttachListener, ViewModelDestroyListener {
        fun openLink(uri: URI)
    }
}
