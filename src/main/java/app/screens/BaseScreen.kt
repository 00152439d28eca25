package app.screens

import app.dialog5.RedirectUriBuilder

/** [app.screen.BaseScreen] under the name the view models and hosts of this package import. */
abstract class BaseScreen(
    parent: app.screen.BaseScreen.BaseHost,
    redirectUriBuilder: RedirectUriBuilder,
) : app.screen.BaseScreen(parent, redirectUriBuilder) {

    /** [app.screen.BaseScreen.BaseHost] under this class's name. */
    interface BaseHost : app.screen.BaseScreen.BaseHost {
        /**
         * The service screen under the name the scan delegate shows it by: [info] titled [id],
         * with [rights] as items and [extras] as actions.
         */
        fun presentScreen(
            id: Int,
            rights: List<Boolean>,
            info: app.screen.ScreenInfoHelper.ScreenInfo,
            extras: List<android.os.Parcelable>?,
        ): Unit = showServiceScreen(id, rights, info, extras)
    }

    /** Same as [BaseHost]. */
    interface Host : BaseHost
}
