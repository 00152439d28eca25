package app.links

import app.banking.session.ScreenNode
import app.screen.BaseScreen
import app.screen.ScreenInfoHelper

/**
 * Holds the host contract of the link flows (the single-screen, booking and profile flows of
 * app.screens3).
 */
interface LinkViewModel {

    /**
     * A flow host: it opens links and service screens through [BaseScreen.BaseHost] and binds its
     * navigation handler to the screen node that shows the flow.
     */
    interface Host : BaseScreen.BaseHost {
        /**
         * Binds the host's navigation handler to [themeRepository], the node it opens dialogs
         * and screens from.
         */
        fun setNavigationListener(themeRepository: ScreenNode)

        /**
         * Shows the service screen [status] titled [reason], with the screens of [result] as its
         * items and those of [value] as its actions.
         */
        fun onResultsReceived(
            reason: Int,
            result: List<ScreenInfoHelper.ScreenInfo>,
            status: ScreenInfoHelper.ScreenInfo,
            value: List<ScreenInfoHelper.ScreenInfo>?,
        )
    }
}
