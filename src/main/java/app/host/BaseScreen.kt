package app.host

import app.dialog5.RedirectUriBuilder
import app.screen.ScreenInfoHelper

/** [app.screen.BaseScreen] under the name the view models and hosts of this package import. */
abstract class BaseScreen(
    parent: app.screen.BaseScreen.BaseHost,
    redirectUriBuilder: RedirectUriBuilder,
) : app.screen.BaseScreen(parent, redirectUriBuilder) {

    /**
     * [app.screen.BaseScreen.BaseHost] under this class's name. Its hosts show the service screen
     * as restoreState, with items and actions of any type.
     */
    interface BaseHost : app.screen.BaseScreen.BaseHost {
        fun restoreState(
            index: Int,
            items: List<*>,
            screenInfo: ScreenInfoHelper.ScreenInfo,
            extraItems: List<*>?,
        )
    }
}
