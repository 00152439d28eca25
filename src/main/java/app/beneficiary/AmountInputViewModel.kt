/*
 * Stores the chosen frequency in the shared flow state, marks the flow inactive and moves on
 * through a navigator subtype that adds onContinue.
 */
package app.beneficiary

import app.dividend.ui.LocalizedStrings
import app.domain.Frequency

class AmountInputViewModel(
    private val screenNavigator: Navigator,
    formatter: LocalizedStrings,
    inputs: BeneficiaryRequest,
    uiState: BeneficiaryState,
) : BaseViewModel(screenNavigator, formatter, inputs, uiState) {

    override val navigator: Navigator get() = screenNavigator

    /** The flow's state, as the frequency picker reads it. */
    val frequencyState: BeneficiaryState get() = uiState

    interface Navigator : BaseViewModel.Navigator {
        fun onContinue()
    }

    fun onAmountSubmitted(frequency: Frequency) {
        uiState.setProfile(frequency)
        // Clearing the flag makes a later proceed() call onBack instead of onConfirm.
        uiState.setActive(false)
        navigator.onContinue()
    }
}
