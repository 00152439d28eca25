package app.selection2

import app.consent.CacheRecord
import app.consent.CountryPrompts
import app.dialog5.RedirectUriBuilder
import app.flows4.DualListStore
import app.onboarding.kyc.KycForeignTransactionCountriesTracker

/**
 * Model for the incoming countries selection screen
 * */
internal class SimpleSelectionViewModel(
    override val host: SelectionHost,
    override val model: CacheRecord.ActionUiState,
    val selection: DualListStore,
    redirectUriBuilder: RedirectUriBuilder,
    override val index: Int
) : SelectionViewModel(
    host, redirectUriBuilder
) {

    /**
     * Read once at construction, and throws unless the state is CountryPrompts.
     */
    override val title =
        (model.state as CountryPrompts).helpPageInComingCountries

    /**
     * Removes selection at [position] from imported countries
     * */
    fun selectIndex(
        position: Int
    ) {
        // The first list holds incoming countries. The outgoing screen edits the second list.
        selection.removeFromFirst(position)
    }

    /**
     * Adds [pair] as imported country
     */
    fun applyPair(
        pair: Pair<String, String>
    ) = applySelection(pair, selection.firstFlow)

    /**
     * Allows adding imported country
     */
    fun clearSelection() {
        selection.addToFirst()
    }

    /**
     * Open ui for adding single imported country
     * */
    fun openSelection() {
        KycForeignTransactionCountriesTracker.onContinueClicked()
        // Unlike the outgoing screen, this hands the model to host.onAttach.
        host.onAttach(this)
    }

    override fun onStart() {
        KycForeignTransactionCountriesTracker.onInfoClicked()
    }

    override fun onStop() {
        KycForeignTransactionCountriesTracker.onOpenCountryPicker()
    }
}
