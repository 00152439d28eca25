/*
 * Base for the beneficiary screens: it holds the formatter, request and flow state, builds a
 * display summary, and routes proceed() to confirm or back by the state's active flag. Subclasses
 * supply the navigator.
 */
package app.beneficiary

import androidx.lifecycle.ViewModel
import app.binding.adapters.OrderSummary
import app.domain.Edition
import app.dividend.ui.LocalizedStrings

abstract class BaseViewModel(
    private val baseNavigator: Navigator,
    val formatter: LocalizedStrings,
    val inputs: BeneficiaryRequest,
    val uiState: BeneficiaryState,
) : ViewModel() {

    interface Navigator {
        fun onConfirm()
        fun onBack()
    }

    abstract val navigator: BaseViewModel.Navigator

    /**
     * Profile and currency are read once, when the view model is constructed.
     */
    val viewState = OrderSummary(
        title = buildTitle(),
        subtitle = formatter.frequencyLabel(uiState.profile.value),
        amount = uiState.currency.value
    )

    // The title depends on whether the selected part matches a capitalization or distribution kind
    private fun buildTitle(): String {
        val edition = inputs.details
        return when {
            isFieldCategory(edition, Edition.Kind.CAPITALIZATION) -> formatter.getNamedMessage(edition.name)
            isFieldCategory(edition, Edition.Kind.DISTRIBUTION) -> formatter.getPrefixedMessage(edition.name)
            else -> edition.name
        }
    }

    /**
     * True only when the edition has several parts and the state's details have the given kind;
     * null details give false.
     */
    private fun isFieldCategory(edition: Edition, category: Edition.Kind): Boolean {
        if (!edition.hasMultipleParts) return false
        return uiState.details.value?.kind == category
    }

    fun proceed() {
        if (uiState.isActive) {
            navigator.onConfirm()
        } else {
            navigator.onBack()
        }
    }

}
