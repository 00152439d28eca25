/*
 * Backs a screen with two actions: entering a code or asking for a new one. Each action switches
 * what the view shows and then reports a click to the shared RegistrationOpenAccountTracker
 * instance. A screen view is tracked at construction, before any user action.
 */
package app.onboarding2

import app.dialog5.RedirectUriBuilder
import app.registration.tracking.RegistrationOpenAccountTracker
import app.ui6.ViewModelDestroyListener
import app.strings.bk_2
import screen.BaseScreen

class ConfirmPhonePresenter(
    override val view: ConfirmPhoneView,
    resourceProvider: RedirectUriBuilder,
) : BaseScreen(view, resourceProvider) {

    /**
     * Runs in the constructor, so every new presenter instance logs one screen view, whether or
     * not the view is ever displayed.
     */
    init {
        RegistrationOpenAccountTracker.instance.trackScreenView()
    }

    override val title = bk_2.a(48338)

    public override fun screenTitle(): String = title

    public override fun host(): ConfirmPhoneView = view

    public override fun onInfoClicked() {
        RegistrationOpenAccountTracker.instance.clickInfo()
    }

    fun confirmCode() {
        view.showCodeEntry()
        RegistrationOpenAccountTracker.instance.clickAccessCode()
    }

    /**
     * Shows the resend option and records it under the tracker's open-url click event.
     */
    fun resendCode() {
        view.showResendOption()
        RegistrationOpenAccountTracker.instance.clickOpenUrl()
    }

    fun navigate() {
        view.onViewModelDestroyed(this)
    }

    companion object {
        const val initialCount = 0

        init {
            bk_2.a(ConfirmPhonePresenter::class.java, 430)
        }
    }

    interface ConfirmPhoneView : BaseScreen.BaseHost, ViewModelDestroyListener {
        fun showCodeEntry()

        fun showResendOption()
    }
}
