/*
 * Lets the user choose among three ways to sign in. Each choose method tells the view which
 * follow-up to show and then logs a click to the shared RegistrationStartTracker instance.
 * navigate passes this presenter to the view's destroy callback.
 */
package app.onboarding2

import app.dialog5.RedirectUriBuilder
import app.registration.tracking.RegistrationStartTracker
import app.ui6.ViewModelDestroyListener
import app.strings.bk_2
import screen.BaseScreen

class LoginMethodPresenter(
    override val view: LoginMethodView,
    resourceProvider: RedirectUriBuilder,
) : BaseScreen(view, resourceProvider) {

    override val title = bk_2.a(48246)

    public override fun screenTitle(): String = title

    public override fun host(): LoginMethodView = view

    public override fun onInfoClicked() {
        RegistrationStartTracker.instance.clickChooseHelp()
    }

    fun chooseFirst() {
        view.showFirstMethod()
        // The first choice is tracked as an access-account click.
        RegistrationStartTracker.instance.clickAccessAccount()
    }

    fun chooseSecond() {
        // The second choice opens code entry rather than a numbered show method, and it is tracked
        // as an access-code click.
        view.showCodeEntry()
        RegistrationStartTracker.instance.clickAccessCode()
    }

    fun chooseThird() {
        view.showThirdMethod()
        // The third choice is tracked as an open-account click.
        RegistrationStartTracker.instance.clickOpenAccount()
    }

    fun navigate() {
        view.onViewModelDestroyed(this)
    }

    companion object {
        const val initialCount = 0

        init {
            bk_2.a(LoginMethodPresenter::class.java, 429)
        }
    }

    interface LoginMethodView : BaseScreen.BaseHost, ViewModelDestroyListener {
        fun showFirstMethod()

        fun showCodeEntry()

        fun showThirdMethod()
    }
}
