/*
 * Handles postcode entry: each input change is normalized and stored in a Compose form state, and
 * a five-character value that passes the pattern check is uppercased and pushed into a shared
 * flow. ResultFlow turns each submitted value into a repository lookup whose results are also
 * reported to the host. flattenConcat runs those lookups one after another into the results
 * StateFlow, and a failure clears the stored text.
 */
package app.onboarding2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.config3.AccountInfo
import app.dialog5.RedirectUriBuilder
import app.dialog9.FormState
import app.flow5.catchAndStart
import app.flow5.logEvents
import app.flow5.onValue
import app.instruction.Instruction
import app.oauth.ApiResult
import app.result.Result2
import app.screens.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelDestroyListener
import app.validation.PatternValidator
import data.repository.ResourceRepository
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PostcodeSearchViewModel(
    private val repository: AccountInfo,
    override val host: SearchHost,
    private val fullMatch: Boolean,
    altName: Boolean = false,
    private val settings: ResourceRepository = ResourceRepository(),
    uriBuilder: RedirectUriBuilder
) : BaseScreen(host, uriBuilder) {
    override val screenName: String = if (altName) StringLookup.lookup(48555) else StringLookup.lookup(48556)
    /**
     * With no replay buffer, a value emitted while nothing collects results is dropped rather than
     * queued.
     */
    private val inputFlow: MutableSharedFlow<String> = MutableSharedFlow()

    // Turns every submitted value into the flow of its lookup results
    class ResultFlow(
        private val flow: Flow<String>,
        private val viewModel: PostcodeSearchViewModel
    ) : Flow<Flow<Result2>> {
        // Every collection of ResultFlow collects the source again and wraps the downstream
        // collector, so each submitted value yields one inner flow.
        override suspend fun collect(collector: FlowCollector<Flow<Result2>>) {
            flow.collect(ResultFlowCollector(collector, viewModel))
        }

        class ResultFlowCollector(
            private val collector: FlowCollector<Flow<Result2>>,
            private val viewModel: PostcodeSearchViewModel
        ) : FlowCollector<String> {
            /**
             * Besides passing the lookup flow downstream, each result tells the host: an
             * Instruction selects an item with the submitted value, and an ApiResult.Failure
             * reports a navigation error.
             */
            override suspend fun emit(value: String) {
                val flow = viewModel.settings
                    .load(value, viewModel.fullMatch, viewModel.repository)
                    .catchAndStart()
                    .onValue { result ->
                        if (result is Instruction) {
                            viewModel.host.onItemSelected(result, value)
                        } else if (result is ApiResult.Failure) {
                            viewModel.host.onNavigationError(result)
                        }
                    }
                    .logEvents()
                // A null flow is skipped, so that value produces no results.
                if (flow != null) {
                    collector.emit(flow)
                }
            }
        }
    }

    private val resultState: MutableState<FormState> = mutableStateOf(FormState())
    val state: State<FormState> = resultState
    /**
     * flattenConcat finishes one lookup before starting the next. Lazily starts collecting on the
     * first subscriber and keeps running in viewModelScope, with null as the starting value.
     */
    val results: StateFlow<Result2?> = ResultFlow(inputFlow, this)
        .flattenConcat()
        .onEach { result ->
            if (result.isFailure()) {
                // Clearing the text means retyping the same postcode counts as a change again.
                resultState.value = state.value.copy(text = null)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    override val title: String get() = screenName
    fun onEnter() {
        host.onViewModelDestroyed(this)
    }

    fun refresh() {
        host.onNavigateBack()
    }

    /**
     * Resets the text to null as well, so the next input always differs from the stored text.
     */
    fun clearError() {
        resultState.value = state.value.copy(text = null, showError = false)
    }

    fun onInputChanged(text: String) {
        // Every match of the looked-up pattern is replaced with the looked-up string before the
        // comparison below.
        val normalized = text.replace(StringLookup.lookup(48559).toRegex(), StringLookup.lookup(48560))
        // Identical normalized text does nothing, so repeated events cannot resubmit the same
        // value.
        if (normalized != state.value.text) {
            resultState.value = state.value.copy(text = normalized)
            // A complete input of five characters is submitted right away
            if (normalized.length == 5) {
                // The host is told before validation, so this runs even for invalid input.
                host.onInputComplete()
                validateAndSubmit(normalized)
            }
        }
    }

    private fun validateAndSubmit(postcode: String) {
        // Locale.ROOT keeps uppercasing independent of the device locale, so "ab1cd" becomes
        // "AB1CD".
        if (PatternValidator(PatternValidator.defaultPattern()).isValid(postcode)) {
            // emit suspends, so it runs in a coroutine tied to the view model's lifetime.
            viewModelScope.launch {
                inputFlow.emit(postcode.uppercase(Locale.ROOT))
            }
        } else {
            resultState.value = state.value.copy(showError = true)
        }
    }

    /**
     * Callbacks used by the lookup flow, input handling and navigation.
     */
    interface SearchHost : BaseScreen.BaseHost, ViewModelDestroyListener {
        fun onNavigationError(error: ApiResult.Failure)
        fun onInputComplete()
        fun onItemSelected(instruction: Instruction, value: String)
        fun onNavigateBack()
    }

    companion object {
        const val MAX_LENGTH = 8
        val VIEW_MODEL_KEY: CreationExtras.Key<Any> = ViewModelKey
    }

    private object ViewModelKey : CreationExtras.Key<Any>
}
