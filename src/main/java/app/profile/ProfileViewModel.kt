package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.Detail
import app.flow5.asResult
import app.flow7.GroupRepository
import app.investment.tracking.FundGalleryTracker
import app.result.Result2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * View model of the fund buy flow's step shown when the flow starts with no fund (AppNavGraph's
 * SeventhRoute): it lists the details found for the flow's [name] so one can be chosen. Its
 * [navigator] is the flow host (FundFlowFragment builds it with the flow's [name]).
 */
class ProfileViewModel(
    private val navigator: Navigator,
    val name: String,
    private val repository: GroupRepository = GroupRepository(),
) : ViewModel() {

    /** Bumped by [reload]; each new value fetches the details again. */
    private val reloads = MutableStateFlow(0)

    /**
     * The details found for [name] (a List of [Detail] as the result's value), fetched when first
     * collected and again after each [reload]; null before the first collection.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val details: StateFlow<Result2?> = reloads
        .flatMapLatest { repository.findGroups(name).asResult() }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /** Fetches the details again, after a failure. */
    fun reload() {
        reloads.value++
    }

    /** The user chose [detail]: tracked as a tradable-instrument click and handed to the host. */
    fun select(detail: Detail) {
        FundGalleryTracker.trackTradableInstrumentClick()
        navigator.onSelectionMade(detail)
    }

    /** Leaves the step: the host closes the flow. */
    fun close() {
        navigator.onClose()
    }

    /** The flow host's side of the profile step, as FundFlowFragment implements it. */
    interface Navigator {
        /** Starts the flow again from an inactive state. */
        fun onRetry()

        /** A [detail] was chosen; a detail without an edition is ignored. */
        fun onSelectionMade(detail: Detail)

        /** The terms were accepted; the flow goes on to the summary. */
        fun onTermsAccepted()

        /** Closes the whole flow. */
        fun onClose()

        /** Opens the questionnaire. */
        fun onStartQuestionnaire()

        /** Opens the terms. */
        fun onShowTerms()

        /** The step failed with the message [message]. */
        fun onError(message: Int)
    }
}
