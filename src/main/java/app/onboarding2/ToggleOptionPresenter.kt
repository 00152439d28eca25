/*
 * Drives a yes or no toggle screen. enableToggle and disableToggle set the view's toggle to true
 * or false and then log the matching yes or no click with AdultConfirmationTracker. The presenter
 * keeps no copy of the toggle, and navigate passes this presenter to the view's destroy callback.
 */
package app.onboarding2

import app.dialog5.RedirectUriBuilder
import app.registration.tracking.AdultConfirmationTracker
import app.ui6.ViewModelDestroyListener
import app.strings.bk_2
import screen.BaseScreen

class ToggleOptionPresenter(
    override val view: ToggleOptionView,
    resourceProvider: RedirectUriBuilder,
) : BaseScreen(view, resourceProvider) {

    override val title = bk_2.a(49747)

    public override fun screenTitle(): String = title

    public override fun host(): ToggleOptionView = view

    public override fun onInfoClicked() {
        AdultConfirmationTracker.trackInfoClicked()
    }

    fun disableToggle() {
        view.setToggled(false)
        AdultConfirmationTracker.trackNoClicked()
    }

    fun navigate() {
        view.onViewModelDestroyed(this)
    }

    fun enableToggle() {
        view.setToggled(true)
        AdultConfirmationTracker.trackYesClicked()
    }

    companion object {
        const val initialCount = 0

        init {
            bk_2.a(ToggleOptionPresenter::class.java, 435)
        }
    }

    interface ToggleOptionView : BaseScreen.BaseHost, ViewModelDestroyListener {
        /**
         * Receives true from enableToggle and false from disableToggle; repeated taps call it
         * again with the same value.
         */
        fun setToggled(value: Boolean)
    }
}
