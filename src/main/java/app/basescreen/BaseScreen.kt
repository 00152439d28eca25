package app.basescreen

import app.dialog5.RedirectUriBuilder

/** [app.screen.BaseScreen] under the name the view models and hosts of this package import. */
abstract class BaseScreen(
    parent: app.screen.BaseScreen.BaseHost,
    redirectUriBuilder: RedirectUriBuilder,
) : app.screen.BaseScreen(parent, redirectUriBuilder) {

    /** [app.screen.BaseScreen.BaseHost] under this class's name. */
    interface BaseHost : app.screen.BaseScreen.BaseHost
}
