package app.basescreen

import app.dialog5.RedirectUriBuilder
import app.screen.ScreenInfoHelper

/** [app.screen.BaseScreen] under the name the view models and hosts of this package import. */
abstract class BaseScreen(
    parent: app.screen.BaseScreen.BaseHost,
    redirectUriBuilder: RedirectUriBuilder,
) : app.screen.BaseScreen(parent, redirectUriBuilder) {

    /** [app.screen.BaseScreen.BaseHost] under this class's name. */
    interface BaseHost : app.screen.BaseScreen.BaseHost {
        /**
         * The service screen under the name the limit hosts show it by:
         * [screenInfo] titled [id], with [args] as items and [items] as actions.
         */
        fun showDialog(
            id: Int,
            args: List<Any>,
            screenInfo: ScreenInfoHelper.ScreenInfo,
            items: List<Any>?,
        ): Unit = showServiceScreen(id, args, screenInfo, items)
    }
}
