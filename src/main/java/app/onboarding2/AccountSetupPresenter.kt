/*
 * Drives a screen that offers five choices. Each confirm method first tells the view to show the
 * matching option and then records a click with AccessAccountTracker, so the view always updates
 * before the event is logged. navigate hands this presenter to the view through its destroy
 * listener. allowSkip and allowBack are only stored as public properties, and nothing in this
 * class reads them.
 */
package app.onboarding2

import app.dialog5.RedirectUriBuilder
import app.registration.tracking.AccessAccountTracker
import app.ui6.ViewModelDestroyListener
import app.strings.bk_2
import screen.BaseScreen

class AccountSetupPresenter(
    override val view: AccountSetupView,
    resourceProvider: RedirectUriBuilder,
    val allowSkip: Boolean,
    val allowBack: Boolean,
) : BaseScreen(view, resourceProvider) {

    /**
     * Computed once when the presenter is constructed; screenTitle returns this same string on
     * every call.
     */
    override val title = bk_2.a(49290)

    public override fun screenTitle(): String = title

    public override fun host(): AccountSetupView = view

    public override fun onInfoClicked() {
        AccessAccountTracker.trackChooseHelpClicked()
    }

    fun confirmFirst() {
        view.showFirst()
        AccessAccountTracker.trackChooseAppToAppClicked()
    }

    fun confirmSecond() {
        view.showSecond()
        AccessAccountTracker.trackChooseCredentialsClicked()
    }

    fun confirmThird() {
        view.showThird()
        AccessAccountTracker.trackChooseIdentityClicked()
    }

    fun confirmFourth() {
        view.showFourth()
        AccessAccountTracker.trackChooseParentJuniorClicked()
    }

    fun confirmFifth() {
        view.showFifth()
        AccessAccountTracker.trackChooseTokenClicked()
    }

    /**
     * Only forwards this presenter to the view's destroy callback; the presenter has no state of
     * its own to clear.
     */
    fun navigate() {
        view.onViewModelDestroyed(this)
    }

    companion object {
        const val initialCount = 0

        /**
         * Runs once, when the class is first initialized, and is given this class and a fixed
         * number.
         */
        init {
            bk_2.a(AccountSetupPresenter::class.java, 592)
        }
    }

    /**
     * Each of the five show methods is called by exactly one confirm method, in matching order.
     */
    interface AccountSetupView : BaseScreen.BaseHost, ViewModelDestroyListener {
        fun showFirst()

        fun showSecond()

        fun showThird()

        fun showFourth()

        fun showFifth()
    }
}
