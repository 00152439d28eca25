package basescreen

import app.dialog5.RedirectUriBuilder

/** [app.screen.BaseScreen] under the name the view models and hosts of this package import. */
abstract class BaseScreen(
    parent: app.screen.BaseScreen.BaseHost,
    redirectUriBuilder: RedirectUriBuilder,
) : app.screen.BaseScreen(parent, redirectUriBuilder) {

    /** [app.screen.BaseScreen.BaseHost] under this class's name. */
    interface BaseHost : app.screen.BaseScreen.BaseHost {
        /**
         * The service screen under the name the screen delegates hosts show it by:
         * [offset] titled [count], with [items] as items and [search] as actions.
         */
        @Suppress("UNCHECKED_CAST")
        fun onItemsChanged(
            count: Int,
            items: List<*>,
            offset: app.screen.ScreenInfoHelper.ScreenInfo,
            search: List<*>?,
        ): Unit = showServiceScreen(count, items as List<Any>, offset, search as List<Any>?)
    }
}
