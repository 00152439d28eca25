/*
 * Builds the list of auth methods for one account type and lets the user pick one. At
 * construction, each method from methodsFor(category) is paired with a chip variant: Primary when
 * it also appears in primaryMethodsFor(category), and Secondary otherwise. getOptions returns that
 * stored list unchanged. selectOption informs the view first and then logs a click, but only for
 * the three methods that have a tracker event.
 */
package app.onboarding2

import app.button.ChipSpec
import app.dialog5.RedirectUriBuilder
import app.registration.tracking.AlternativeMethodTracker
import app.ui6.ViewModelDestroyListener
import auth.AccountLists
import auth.AccountType
import auth.AuthMethod
import app.strings.bk_2
import option.OptionHost
import screen.BaseScreen

class SelectionPresenter(
    override val view: SelectionView,
    private val category: AccountType,
    private val repository: AccountLists,
    resourceProvider: RedirectUriBuilder,
) : BaseScreen(view, resourceProvider) {

    /**
     * Computed once during construction and never rebuilt. For example, methods [A, B, C] with
     * primaries [B] give [(A, Secondary), (B, Primary), (C, Secondary)], in the repository's
     * order.
     */
    private val options = repository
        .methodsFor(category)
        .map { AuthMethod -> AuthMethod to classify(AuthMethod) }

    override val title = bk_2.a(49713)

    public override fun screenTitle(): String = title

    public override fun host(): SelectionView = view

    public override fun onInfoClicked() {
        AlternativeMethodTracker.trackInfoClicked()
    }

    fun getOptions(): List<Pair<AuthMethod, ChipSpec.ChipVariant>> = options

    fun selectOption(method: AuthMethod) {
        view.selectMethod(method)
        dispatchAction(method)
    }

    fun navigate() {
        view.onViewModelDestroyed(this)
    }

    /**
     * primaryMethodsFor is called again for every method, so classifying n methods makes n calls
     * to it.
     */
    private fun classify(method: AuthMethod): ChipSpec.ChipVariant =
        if (repository.primaryMethodsFor(category).contains(method)) {
            ChipSpec.ChipVariant.Primary
        } else {
            ChipSpec.ChipVariant.Secondary
        }

    /**
     * Any other method is still passed to the view but sends no tracking event.
     */
    private fun dispatchAction(method: AuthMethod) {
        when (method) {
            AuthMethod.APP_BINDING -> AlternativeMethodTracker.trackIdentityClicked()
            AuthMethod.DIGIPASS -> AlternativeMethodTracker.trackTokenClicked()
            AuthMethod.USERNAME_PASSWORD -> AlternativeMethodTracker.trackCredentialsClicked()
            else -> Unit
        }
    }

    companion object {
        const val initialCount = 0

        init {
            bk_2.a(SelectionPresenter::class.java, 392)
        }
    }

    interface SelectionView : BaseScreen.BaseHost, ViewModelDestroyListener, OptionHost
}
