package app.deeplink

import app.banking.session.ScreenNode
import app.data2.Destination
import app.screen.BaseScreen
import app.screen.ScreenInfoHelper

/**
 * Holds the host contract of the screens that open deep links (the account, main and group
 * hosts of app.screens3).
 */
interface DeepLinkViewModel {

    /**
     * A deep link host: it opens links through [BaseScreen.BaseHost] and restores a screen's state
     * from the destinations saved for it.
     */
    interface BaseHost : BaseScreen.BaseHost {
        /**
         * Restores [screen] with [amount] and its [savedStates]; [activeScreens] are the nodes
         * still shown, if any.
         */
        fun restoreState(
            amount: Int,
            savedStates: List<Destination>,
            screen: ScreenInfoHelper.ScreenInfo,
            activeScreens: List<ScreenNode>?,
        )
    }
}
