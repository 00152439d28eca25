package app.selection2

import androidx.lifecycle.ViewModel
import app.consent.CacheRecord
import app.consent.CountryPrompts
import app.dialog5.RedirectUriBuilder
import app.form4.FormField
import app.navigation.Navigator2
import app.screen.BaseScreen
import app.screen.BaseScreen.BaseHost
import app.onboarding.kyc.KycForeignTransactionCountriesTracker
import app.ui6.Subscriber
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.StateFlow

internal abstract class SelectionViewModel(
    override val host: SelectionHost,
    redirectUriBuilder: RedirectUriBuilder,
) : BaseScreen(
    host,
    redirectUriBuilder
) {

    interface SelectionHost: Navigator2, BaseHost, Subscriber, ViewModelAttachListener, ViewModelDestroyListener {

        fun onItemSelected(
            position: Int,
            vm: ViewModel
        )

        fun reload()
    }

    /**
     * A [SelectionHost] that names the selection of an item a change of tab: [onTabChanged] gets
     * the selected tab's index and the model selected on it.
     */
    interface Host : SelectionHost {
        fun onTabChanged(tabIndex: Int, model: ViewModel)

        override fun onItemSelected(position: Int, vm: ViewModel) = onTabChanged(position, vm)
    }

    abstract fun onStop()

    /**
     * Call host [SelectionHost.reload]
     */
    fun refresh() {
        host.reload()
    }

    /**
     * Current screen data
     */
    abstract val model: CacheRecord.ActionUiState

    /**
     * UI Index of current screen in parent screen
     */
    abstract val index: Int

    /**
     * Ask parent view model to handle user selecting country at [position]
     */
    fun select(
        position: Int,
    ) {
        // The subclass hook runs before the host handles the selection, so it sees the state
        // before any change the host makes.
        onStop()
        host.onItemSelected(
            position = position,
            vm = this
        )
    }

    /**
     * Adds [pair] to selection
     */
    fun applySelection(
        pair: Pair<String, String>,
        flow: StateFlow<List<List<FormField>>>
    ) {
        KycForeignTransactionCountriesTracker.onCountryPicked()
        // Writes the first field of row [index] and throws if that row is missing or empty. The
        // host is then asked to reload.
        flow.value[index][0].setValue(pair.first)
        refresh()
    }

    /**
     * Returns the countries of [model] that are not selected in [flow]
     */
    fun getUnselectedPairs(
        flow: StateFlow<List<List<FormField>>>
    ): List<Pair<String, String>> {
        // Throws ClassCastException unless the state is CountryPrompts. Keeps countries whose code
        // is not the value of any field. For example, codes A and B with field values A and null
        // give only B.
        val selection = (model.state as CountryPrompts).countries.toList()
            .filter { pair ->
                flow.value.flatten().map {
                    it.currentValue as String?
                }.contains(
                    pair.first
                ) == false
            }
        return selection
    }
}
