/*
 * Presents a choice between two colors. pickBlue and pickGreen push the chosen Color2 value into
 * the view and then log the matching click. onInfoClicked only logs. The presenter never stores
 * the chosen color, so the view holds the only record of the choice, and navigate passes this
 * presenter to the view's destroy callback.
 */
package app.onboarding2

import app.dialog5.RedirectUriBuilder
import app.registration.tracking.DigipassTypeTracker
import app.ui6.ViewModelDestroyListener
import auth.Color2
import app.strings.bk_2
import screen.BaseScreen

class ColorPickerPresenter(
    override val view: ColorPickerView,
    resourceProvider: RedirectUriBuilder,
) : BaseScreen(view, resourceProvider) {

    override val title = bk_2.a(48471)

    public override fun screenTitle(): String = title

    public override fun host(): ColorPickerView = view

    public override fun onInfoClicked() {
        DigipassTypeTracker.trackInfoClicked()
    }

    fun pickBlue() {
        view.setColor(Color2.BLUE)
        DigipassTypeTracker.trackBlueClicked()
    }

    fun pickGreen() {
        view.setColor(Color2.GREEN)
        DigipassTypeTracker.trackGreenClicked()
    }

    fun navigate() {
        view.onViewModelDestroyed(this)
    }

    companion object {
        const val initialCount = 0

        init {
            bk_2.a(ColorPickerPresenter::class.java, 432)
        }
    }

    interface ColorPickerView : BaseScreen.BaseHost, ViewModelDestroyListener {
        /**
         * Called on every pick, so picking the same color twice calls it twice with the same
         * value.
         */
        fun setColor(value: Color2)
    }
}
