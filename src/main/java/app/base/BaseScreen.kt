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
         * [a] titled [i], with [list] as items and [list1] as actions.
         */
        @Suppress("UNCHECKED_CAST")
        fun bindItems(
            i: Int,
            list: List<*>,
            a: app.screen.ScreenInfoHelper.ScreenInfo,
            list1: List<*>?,
        ): Unit = showServiceScreen(i, list as List<Any>, a, list1 as List<Any>?)

        /** The service screen under the name the legal flow opens it by. */
        @Suppress("UNCHECKED_CAST")
        fun openScreen(
            screenType: Int,
            screens: List<*>,
            screenFunc: app.screen.ScreenInfoHelper.ScreenInfo,
            predicate: List<*>?,
        ): Unit = showServiceScreen(screenType, screens as List<Any>, screenFunc, predicate as List<Any>?)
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
