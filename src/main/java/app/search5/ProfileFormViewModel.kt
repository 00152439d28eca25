/*
 * Drives a confirmation screen through one shared state flow that starts as loading. onStart
 * records a tracking event and starts collecting the user's legal status, and onContinue records
 * another event and starts collecting the document status. Both collections either write the state
 * or call the listener, and resetState sets the state back to loading.
 */
package app.search5

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.dialog5.RedirectUriBuilder
import app.enrolment.tracking.EnrolmentConfirmationTracker
import app.flow5.asResult
import app.logging.AppLog
import app.model13.RepresenteeType
import app.network6.QueryFlows
import app.network6.RemoteStatusSource
import app.result.Result2
import app.screen.BaseScreen
import app.strings.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class ProfileFormViewModel(
    override val listener: ViewModelListener,
    private val userId: String,
    val role: RepresenteeType,
    private val legalRepository: RemoteStatusSource = RemoteStatusSource(),
    private val documentRepository: QueryFlows = QueryFlows(),
    context: RedirectUriBuilder,
) : BaseScreen(listener, context) {

    /**
     * LEGAL_REPRESENTEE selects the first lookup entry and any other role gets the second; the
     * result is served as the screen name.
     */
    private val roleLabel: String = if (role == RepresenteeType.LEGAL_REPRESENTEE) {
        StringLookup.get(30988)
    } else {
        StringLookup.get(30989)
    }

    companion object {
        // Key for passing creation extras to this view model
        @JvmField
        val EXTRAS_KEY: CreationExtras.Key<Any> = ExtrasKey

        /**
         * As a private object, this key has exactly one instance, and outside code reaches it only
         * through EXTRAS_KEY.
         */
        private object ExtrasKey : CreationExtras.Key<Any>
    }

    /**
     * Stays loading until a collection writes Success or Failure; outside code reads it only
     * through the read-only state.
     */
    private val mutableState = MutableStateFlow<Result2>(Result2.Loading2(Unit))
    val state: StateFlow<Result2> = mutableState.asStateFlow()

    /**
     * Success and Failure both go into the state, and a failure's throwable is logged first; a
     * loading emission calls showError and leaves the state unchanged.
     */
    private fun observeLegalStatus() {
        legalRepository.fetchStatus(userId)
            .asResult()
            .onEach { result ->
                when (result) {
                    is Result2.Success -> mutableState.update { Result2.Success() }
                    is Result2.Loading2 -> listener.showError()
                    is Result2.Failure -> {
                        val logger = AppLog.rootTree
                        logger.error(result.throwable)
                        mutableState.update { Result2.Failure(result.throwable) }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only success writes the state here: a failure is logged but not stored, and both failure and
     * loading emissions call navigateNext.
     */
    private fun observeDocumentStatus() {
        documentRepository.query(userId)
            .asResult()
            .onEach { result ->
                when (result) {
                    is Result2.Success -> mutableState.update { Result2.Success() }
                    is Result2.Loading2 -> listener.navigateNext()
                    is Result2.Failure -> {
                        AppLog.rootTree.error(result.throwable)
                        listener.navigateNext()
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    override val screenName: String get() = roleLabel

    override fun onScreenShown() {
        EnrolmentConfirmationTracker.trackScreenView()
    }

    override fun onStart() {
        EnrolmentConfirmationTracker.trackInfoClick()
        // Each onStart call launches another collection in viewModelScope, which is cancelled
        // together with that scope.
        observeLegalStatus()
    }

    fun onContinue() {
        EnrolmentConfirmationTracker.trackConfirmClick()
        observeDocumentStatus()
    }

    fun resetState() {
        mutableState.update { Result2.Loading2(Unit) }
    }

    interface ViewModelListener : BaseScreen.BaseHost {
        fun navigateNext()

        fun showError()
    }
}
