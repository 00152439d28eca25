package app.chat

import app.dialog5.RedirectUriBuilder
import app.screen.ScreenInfoHelper

/** [app.screen.BaseScreen] under the name the view models and hosts of this package import. */
abstract class BaseScreen(
    parent: app.screen.BaseScreen.BaseHost,
    redirectUriBuilder: RedirectUriBuilder,
) : app.screen.BaseScreen(parent, redirectUriBuilder) {

    /**
     * [app.screen.BaseScreen.BaseHost] under this class's name. Its hosts show the service screen
     * as onPermissionsResult: [ScreenInfoHelper.ScreenInfo] titled by the request code, with the
     * requested permissions as items and the grant results as actions.
     */
    interface BaseHost : app.screen.BaseScreen.BaseHost {
        fun onPermissionsResult(
            requestCode: Int,
            permissions: List<String>,
            screenInfo: ScreenInfoHelper.ScreenInfo,
            grantResults: List<Int>?,
        ): Unit = showServiceScreen(requestCode, permissions, screenInfo, grantResults)
    }
}
