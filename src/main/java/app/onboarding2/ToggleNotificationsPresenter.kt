/*
 * Drives a yes or no notifications screen. enableNotifications and disableNotifications set the
 * view's flag to true or false and then log the matching yes or no click. The presenter keeps no
 * copy of the flag, so the view holds the only record of the choice, and navigate passes this
 * presenter to the view's destroy callback.
 */
package app.onboarding2

import app.dialog5.RedirectUriBuilder
import app.registration.tracking.PersonalAccountConfirmationTracker
import app.ui6.ViewModelDestroyListener
import app.strings.bk_2
import screen.BaseScreen

class ToggleNotificationsPresenter(
    override val view: ToggleNotificationsView,
    resourceProvider: RedirectUriBuilder,
) : BaseScreen(view, resourceProvider) {

    override val title = bk_2.a(48335)

    public override fun screenTitle(): String = title

    public override fun host(): ToggleNotificationsView = view

    public override fun onInfoClicked() {
        PersonalAccountConfirmationTracker.instance.clickInfo()
    }

    fun disableNotifications() {
        view.setNotificationsEnabled(false)
        PersonalAccountConfirmationTracker.instance.clickNo()
    }

    fun navigate() {
        view.onViewModelDestroyed(this)
    }

    fun enableNotifications() {
        view.setNotificationsEnabled(true)
        PersonalAccountConfirmationTracker.instance.clickYes()
    }

    companion object {
        const val initialCount = 0

        init {
            bk_2.a(ToggleNotificationsPresenter::class.java, 431)
        }
    }

    interface ToggleNotificationsView : BaseScreen.BaseHost, ViewModelDestroyListener {
        /**
         * Receives true from enableNotifications and false from disableNotifications; each tap
         * calls it again, even when the value has not changed.
         */
        fun setNotificationsEnabled(value: Boolean)
    }
}
