/*
 * Lets the user pick one part of the requested edition by kind. The first matching part becomes
 * the stored details, the state is marked inactive and the summary opens.
 */
package app.beneficiary

import app.dividend.ui.LocalizedStrings
import app.domain.Edition

class SelectionViewModel(
    private val screenNavigator: Navigator,
    formatter: LocalizedStrings,
    inputs: BeneficiaryRequest,
    uiState: BeneficiaryState,
) : BaseViewModel(screenNavigator, formatter, inputs, uiState) {

    override val navigator: Navigator get() = screenNavigator

    interface Navigator : BaseViewModel.Navigator {
        fun openSummary()
    }

    fun onItemSelected(kind: Edition.Kind) {
        val found = inputs.details.parts.firstOrNull { it.kind == kind }
        // A kind with no matching part is ignored and changes no state.
        if (found != null) {
            uiState.setDetails(found)
            uiState.setActive(false)
            navigator.openSummary()
        }
    }
}
