package app.base

import androidx.lifecycle.ViewModel
import app.screen.ScreenInfoHelper
import java.net.URI

/**
 * Base of the view models that take no screen host of their own: a plain [ViewModel].
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * The host of such a view model's screen: it opens links and shows a feedback screen with a
     * list of items.
     */
    interface BaseHost {
        /** Opens [uri]; a null uri opens the general service screen. */
        fun openLink(uri: URI?)

        /** Shows the feedback screen titled [position] with [items] and the page [info]. */
        fun showFeedback(
            position: Int,
            items: List<*>,
            info: ScreenInfoHelper.ScreenInfo,
            extraItems: List<*>?,
        )
    }
}
