package base

import app.dialog5.RedirectUriBuilder

/** [app.screen.BaseScreen] under the name the view models and hosts of this package import. */
abstract class BaseScreen(
    parent: app.screen.BaseScreen.BaseHost,
    redirectUriBuilder: RedirectUriBuilder,
) : app.screen.BaseScreen(parent, redirectUriBuilder) {

    /** [app.screen.BaseScreen.BaseHost] under this class's name. */
    interface BaseHost : app.screen.BaseScreen.BaseHost {
        /**
         * The service screen under the name the navigation hosts show it by:
         * [screenInfo] titled [titleRes], with [items] as items and [actions] as actions.
         */
        @Suppress("UNCHECKED_CAST")
        fun openRoute(
            titleRes: Int,
            items: List<*>,
            screenInfo: app.screen.ScreenInfoHelper.ScreenInfo,
            actions: List<*>?,
        ): Unit = showServiceScreen(titleRes, items as List<Any>, screenInfo, actions as List<Any>?)

        /**
         * The service screen under the name the flow coordinator hosts show it by:
         * [screenInfo] titled [titleRes], with [items] as items and [actions] as actions.
         */
        @Suppress("UNCHECKED_CAST")
        fun handleSelection(
            titleRes: Int,
            items: List<*>,
            screenInfo: app.screen.ScreenInfoHelper.ScreenInfo,
            actions: List<*>?,
        ): Unit = showServiceScreen(titleRes, items as List<Any>, screenInfo, actions as List<Any>?)

        /**
         * The service screen under the name the screen controller hosts show it by:
         * [screenInfo] titled [titleRes], with [items] as items and [actions] as actions.
         */
        @Suppress("UNCHECKED_CAST")
        fun showOptions(
            titleRes: Int,
            items: List<*>,
            screenInfo: app.screen.ScreenInfoHelper.ScreenInfo,
            actions: List<*>?,
        ): Unit = showServiceScreen(titleRes, items as List<Any>, screenInfo, actions as List<Any>?)

        /**
         * The service screen under the name the joint account host shows it by:
         * [screenInfo] titled [titleRes], with [items] as items and [actions] as actions.
         */
        @Suppress("UNCHECKED_CAST")
        fun handleResult(
            titleRes: Int,
            items: List<*>,
            screenInfo: app.screen.ScreenInfoHelper.ScreenInfo,
            actions: List<*>?,
        ): Unit = showServiceScreen(titleRes, items as List<Any>, screenInfo, actions as List<Any>?)
    }
}
