package app.links

import app.banking.session.ScreenNode
import app.screen.BaseScreen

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
    }
}
