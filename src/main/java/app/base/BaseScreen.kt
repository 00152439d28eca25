package app.base

import app.dialog5.RedirectUriBuilder

/** [app.screen.BaseScreen] under the name the view models and hosts of this package import. */
abstract class BaseScreen(
    parent: app.screen.BaseScreen.BaseHost,
    redirectUriBuilder: RedirectUriBuilder,
) : app.screen.BaseScreen(parent, redirectUriBuilder) {

    /** [app.screen.BaseScreen.BaseHost] under this class's name. */
    interface BaseHost : app.screen.BaseScreen.BaseHost {
        /**
         * The service screen under the name the payee hosts show it by:
         * [screenInfo] titled [titleRes], with [items] as items and [actions] as actions.
         */
        @Suppress("UNCHECKED_CAST")
        fun bindItems(
            titleRes: Int,
            items: List<*>,
            screenInfo: app.screen.ScreenInfoHelper.ScreenInfo,
            actions: List<*>?,
        ): Unit = showServiceScreen(titleRes, items as List<Any>, screenInfo, actions as List<Any>?)

        /** The service screen under the name the legal flow opens it by. */
        @Suppress("UNCHECKED_CAST")
        fun openScreen(
            titleRes: Int,
            items: List<*>,
            screenInfo: app.screen.ScreenInfoHelper.ScreenInfo,
            actions: List<*>?,
        ): Unit = showServiceScreen(titleRes, items as List<Any>, screenInfo, actions as List<Any>?)
    }

    /**
     * A host that also shows the results of a permission request: the service screen [info]
     * titled [status], with the requested [permissions] as items and [angle] as actions.
     */
    interface Host : app.screen.BaseScreen.BaseHost {
        fun onPermissionsResult(
            status: Int,
            permissions: MutableList<String>,
            info: app.screen.ScreenInfoHelper.ScreenInfo,
            angle: MutableList<Float>?,
        )
    }
}
