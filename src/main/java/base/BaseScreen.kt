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
         * [screenInfo] titled [index], with [routes] as items and [arguments] as actions.
         */
        @Suppress("UNCHECKED_CAST")
        fun openRoute(
            index: Int,
            routes: List<*>,
            screenInfo: app.screen.ScreenInfoHelper.ScreenInfo,
            arguments: List<*>?,
        ): Unit = showServiceScreen(index, routes as List<Any>, screenInfo, arguments as List<Any>?)

        /**
         * The service screen under the name the flow coordinator hosts show it by:
         * [screenInfo] titled [type], with [options] as items and [currentList] as actions.
         */
        @Suppress("UNCHECKED_CAST")
        fun handleSelection(
            type: Int,
            options: List<*>,
            screenInfo: app.screen.ScreenInfoHelper.ScreenInfo,
            currentList: List<*>?,
        ): Unit = showServiceScreen(type, options as List<Any>, screenInfo, currentList as List<Any>?)

        /**
         * The service screen under the name the screen controller hosts show it by:
         * [screenInfo] titled [requestCode], with [items] as items and [options] as actions.
         */
        @Suppress("UNCHECKED_CAST")
        fun showOptions(
            requestCode: Int,
            items: List<*>,
            screenInfo: app.screen.ScreenInfoHelper.ScreenInfo,
            options: List<*>?,
        ): Unit = showServiceScreen(requestCode, items as List<Any>, screenInfo, options as List<Any>?)

        /**
         * The service screen under the name the joint account host shows it by:
         * [screenInfo] titled [resultCode], with [data] as items and [callback] as actions.
         */
        @Suppress("UNCHECKED_CAST")
        fun handleResult(
            resultCode: Int,
            data: List<*>,
            screenInfo: app.screen.ScreenInfoHelper.ScreenInfo,
            callback: List<*>?,
        ): Unit = showServiceScreen(resultCode, data as List<Any>, screenInfo, callback as List<Any>?)
    }
}
