/*
 * Runs a sequence of biometric consent screens for a host. The items come either from the
 * constructor, where they stay fixed, or from observing cacheSource against consentRepository with
 * retry support. Each loaded list's first item goes through applyStep, which picks the tracker
 * screen key and records a view event. User decisions are emitted on requestFlow and turned into
 * interactor calls, whose latest outcome is held in resultFlow. handleConsentStep waits on
 * resultFlow before the public actions tell the host to show the remaining items or the consent
 * request, finish, retry, or end with a URI.
 */
package biometric.consent.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent.ConsentDecision
import app.consent.ConsentItem
import app.consent.ConsentKind
import app.finance.IntPair
import app.flow12.CacheFlowSource
import app.flow12.FilteredFlowSource
import app.flow5.catchAndStart
import app.instruction.Instruction
import app.logging.AppLog
import app.request3.RetryState
import app.result.Result2
import app.strings.StringLookup
import biometric.consent.BiometricConsentTracker
import screen.BaseScreen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.net.URI

/**
 * interactor and cacheSource default to fresh instances when the caller passes none.
 */
internal class BiometricConsentViewModel(
    host: BiometricConsentViewModel.ConsentHost,
    private val consentRepository: Instruction,
    interactor: FilteredFlowSource = FilteredFlowSource(),
    router: IntPair?,
    initialItems: ImmutableList<ConsentItem>?,
    cacheSource: CacheFlowSource = CacheFlowSource(),
) : ViewModel() {

    private val host = host
    private val interactor = interactor
    val router = router

    /**
     * Set to the index of the last item whenever a non-empty list is loaded: three items give 2.
     */
    private var pageIndex = 0

    /**
     * With initialItems this stays Loading2 holding them; otherwise it follows the repository and
     * starts as Result2.Success() until the first emission.
     */
    val uiState: StateFlow<Result2>

    /**
     * Pairs each decision with requireFlow, which is true from proceedWithStep and false from
     * requestConsent.
     */
    private val requestFlow = MutableSharedFlow<Pair<ConsentDecision, Boolean>>()

    /**
     * Screen key of the current step, or null for kinds with no mapping in applyStep.
     */
    private var consentType: BiometricConsentTracker.ConsentScreenKey? = null

    /**
     * Outcome of the most recent submission, or null before the first one.
     */
    val resultFlow: StateFlow<Result2?>

    companion object {
        init {
            StringLookup.lookup(BiometricConsentViewModel::class.java, 591)
        }
    }

    init {
        // Preloaded items skip the repository, and first() throws if the list is empty.
        if (initialItems != null) {
            applyStep(initialItems.first())
            uiState = MutableStateFlow(Result2.Loading2(initialItems)).asStateFlow()
        } else {
            // catchAndStart receives the retryState from retryFlow, and each Result2 it yields is
            // inspected in onEach before reaching uiState.
            uiState = RetryState.retryFlow { retryState ->
                cacheSource.observe(consentRepository)
                    .map { it.toImmutableList() }
                    .catchAndStart(retryState = retryState)
                    .onEach { step ->
                        when (step) {
                            is Result2.Loading2 -> {
                                val pages = step.value as ImmutableList<ConsentItem>
                                // An empty list ends the flow through host.finish() and tracks
                                // nothing.
                                if (pages.isEmpty()) {
                                    host.finish()
                                } else {
                                    pageIndex = pages.size - 1
                                    applyStep(pages.first())
                                }
                            }
                            is Result2.Failure -> { AppLog.rootTree.error(step.throwable) }
                            else -> {}
                        }
                    }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = Result2.Success()
            )
        }

        // flatMapConcat handles submissions in order: a new interactor call starts only after the
        // previous one's flow completes.
        resultFlow = requestFlow.flatMapConcat { (decision, flag) ->
            interactor.observe(consentRepository, decision, flag).catchAndStart()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = null
        )
    }

    // A consent question submits its decision and calls back once a matching result arrives;
    // informational steps call back at once.
    private fun handleConsentStep(
        item: ConsentItem,
        requireFlow: Boolean,
        callback: (Boolean) -> Unit,
    ) {
        // Kinds other than the three handled here never invoke the callback.
        when (item.kind) {
            ConsentKind.ASK_FOR_CONSENT -> {
                viewModelScope.launch {
                    // A consent question must carry a choice; without one, requireNotNull throws
                    // inside the launched coroutine and the callback never runs.
                    val decision = requireNotNull(item.choice) {
                        StringLookup.lookup(56065)
                    }
                    // The match uses identity (!==), so a new result counts even when it equals
                    // the old one.
                    val previous = resultFlow.value
                    requestFlow.emit(decision to requireFlow)
                    // The callback runs once, for the first matching result that replaces the
                    // one held before this submission.
                    resultFlow.filter { it != null && it !== previous && it.isLoading() }
                        .first()
                    callback(true)
                }
            }
            // Informational steps submit nothing.
            ConsentKind.INFORM_USER, ConsentKind.INTRODUCTION -> callback(true)
            else -> {}
        }
    }

    /**
     * Logs the kind, maps it to a screen key, and records a button event for mapped kinds only.
     */
    private fun applyStep(item: ConsentItem) {
        AppLog.rootTree.debug(StringLookup.lookup(17393) + item.kind)
        consentType = when (item.kind) {
            ConsentKind.ASK_FOR_CONSENT -> BiometricConsentTracker.ConsentScreenKey.BIOMETRIC_CONSENT_QUESTION
            ConsentKind.INFORM_USER -> BiometricConsentTracker.ConsentScreenKey.BIOMETRIC_CONSENT_EXPLANATION
            ConsentKind.INTRODUCTION -> BiometricConsentTracker.ConsentScreenKey.BIOMETRIC_CONSENT_INTRODUCTION
            else -> null
        }
        consentType?.let { BiometricConsentTracker.instance.trackButtonEvent(it) }
    }

    /**
     * If the item allows continuing without consent, the host gets the loaded list minus its first
     * item, or an empty list when uiState holds no list; otherwise it shows the consent request
     * for this item.
     */
    fun requestConsent(item: ConsentItem) {
        handleConsentStep(item, false) { isDone ->
            if (isDone) {
                BiometricConsentTracker.instance.trackDenyClick()
                if (item.continueWithoutConsent) {
                    host.showItems((uiState.value.value as? ImmutableList<ConsentItem>)?.drop(1)?.toImmutableList() ?: persistentListOf())
                } else {
                    host.showConsentRequest(item)
                }
            }
        }
    }

    /**
     * Submits with requireFlow true, then advances: a loaded list [A, B, C] leads to showItems([B,
     * C]).
     */
    fun proceedWithStep(item: ConsentItem) {
        handleConsentStep(item, true) { isDone ->
            if (isDone) {
                consentType?.let { BiometricConsentTracker.instance.trackQuestionClick(it) }
                host.showItems((uiState.value.value as? ImmutableList<ConsentItem>)?.drop(1)?.toImmutableList() ?: persistentListOf())
            }
        }
    }

    /**
     * The result is delivered before the info click is tracked, and tracking is skipped when
     * consentType is null.
     */
    fun onDismiss() {
        host.deliverResult(null)
        consentType?.let { BiometricConsentTracker.instance.trackInfoClick(it) }
    }

    fun onUriResult(uri: URI) {
        host.deliverResult(uri)
    }

    fun onRetry() {
        host.showRetryPrompt()
    }

    /**
     * Navigation callbacks the view model drives.
     */
    interface ConsentHost : BaseScreen.BaseHost {
        fun showConsentRequest(step: ConsentItem)
        fun showRetryPrompt()
        fun finish()
        fun showItems(items: ImmutableList<ConsentItem>)

        /** Ends the consent step with the URI it produced, or null when the user dismissed it. */
        override fun deliverResult(uri: URI?)
    }
}
