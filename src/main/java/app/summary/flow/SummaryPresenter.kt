/*
 * Presents a summary screen whose continue and info actions ask the view to navigate and then
 * record a tracking event.
 */
package app.summary.flow

import analytics.screens.BindingScreenTracker
import app.dialog5.RedirectUriBuilder
import app.strings.StringDecoder
import bj.BaseScreen

class SummaryPresenter(
    override val view: SummaryView,
    uriBuilder: RedirectUriBuilder
) : BaseScreen(view, uriBuilder) {

    override fun trackView() {
        BindingScreenTracker.trackInfoClicked()
    }

    fun onContinue() {
        view.navigateNext()
        BindingScreenTracker.trackCancelClicked()
    }

    fun onInfo() {
        view.navigateInfo()
        BindingScreenTracker.trackContinueClicked()
    }

    /**
     * Decoded once per instance at construction. The companion has already registered this class
     * with the decoder during class initialization.
     */
    override val title: String = StringDecoder.decode(38462)

    companion object {
        @JvmField
        val INIT_MARKER = 0

        // Registers this class with the string decoder.
        init {
            StringDecoder.register(SummaryPresenter::class.java, 411)
        }
    }

    interface SummaryView: BaseScreen.BaseHost {
        fun navigateNext()
        fun navigateInfo()
    }
}
