/*
 * Drives a screen with no state of its own that reports to IntroductionScreenTracker. attach
 * passes this instance to the host and then records a continue click, detach hands it to the
 * host's destroy callback, and release records an info click.
 */
package app.overview

import analytics.screen.IntroductionScreenTracker
import app.context.ScreenContext
import app.screen.BaseScreen
import app.strings.StringDecoder
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener

class ScreenViewModel(
    override val parent: ScreenViewModelHost,
    context: ScreenContext,
) : BaseScreen(parent, context) {
    interface ScreenViewModelHost : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener

    override val tag: String = StringDecoder.decode(10839)

    override fun release() {
        IntroductionScreenTracker.sendInfoClick()
    }

    fun attach() {
        parent.onAttach(this)
        IntroductionScreenTracker.sendContinueClick()
    }

    fun detach() {
        parent.onViewModelDestroyed(this)
    }

    companion object {
        /**
         * Companion initialization runs once, when the class is initialized, so the class is
         * registered before any instance decodes its tag.
         */
        init {
            // registers this class with the string decoder
            StringDecoder.register(ScreenViewModel::class.java, 451)
        }
    }
}
