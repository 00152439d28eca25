package app.screen

import androidx.lifecycle.ViewModel
import app.dialog5.RedirectUriBuilder
import java.net.URI

/**
 * Base of the screen view models. It keeps the screen's host, which opens links and service
 * screens for the view model, and the builder of the redirect URIs those links use.
 *
 * The view models override the members below under different names; every name of a group is the
 * same member, so each view model overrides the one name it uses.
 */
abstract class BaseScreen(
    parent: BaseHost,
    protected val redirectUriBuilder: RedirectUriBuilder,
) : ViewModel() {

    private val baseHost: BaseHost = parent

    // The host.
    open val host: BaseHost get() = baseHost
    open val parent: BaseHost get() = baseHost
    open val view: BaseHost get() = baseHost
    open val listener: BaseHost get() = baseHost
    open val callbacks: BaseHost get() = baseHost
    open val feedViewModel: BaseHost get() = baseHost
    open val screen: BaseHost get() = baseHost
    open fun host(): BaseHost = baseHost

    // The topic of the screen's information page; none by default.
    open val title: String? get() = null
    open val label: String? get() = null
    open val tag: String? get() = null
    open val screenKey: String? get() = null
    open val screenName: String? get() = null
    open val screenTitle: String? get() = null
    open val customScreenName: String? get() = null
    open fun screenTitle(): String? = null
    open fun getItemId(): String? = null

    // Tracks that the screen's information was asked for; nothing by default.
    open fun onInfoClick() {}
    open fun onInfoClicked() {}
    open fun onAction() {}
    open fun onClear() {}
    open fun trackScreen() {}
    open fun track() {}
    open fun trackView() {}
    open fun logScreenView() {}
    open fun onScreenShown() {}
    open fun onStopTracking() {}
    open fun onActive() {}
    open fun onStart() {}
    open fun onResume() {}
    open fun onBack() {}
    open fun onDismiss() {}
    open fun release() {}
    open fun onPause() {}

    /**
     * The screen's host: it opens a URI (a null URI opens the general service screen) and shows a
     * service screen with a list of items. Hosts name the two operations in several ways, so each
     * is one chain of members: every default hands on to the next name and the last one back to
     * the first, and a host overrides any one name of a chain.
     */
    interface BaseHost {
        fun onOpenUri(uri: URI?): Unit = openUri(uri)
        fun openUri(uri: URI?): Unit = handleUri(uri)
        fun handleUri(uri: URI?): Unit = handleDeepLink(uri)
        fun handleDeepLink(uri: URI?): Unit = onUriReceived(uri)
        fun onUriReceived(uri: URI?): Unit = navigate(uri)
        fun navigate(uri: URI?): Unit = navigateTo(uri)
        fun navigateTo(uri: URI?): Unit = setResult(uri)
        fun setResult(uri: URI?): Unit = showInfo(uri)
        fun showInfo(uri: URI?): Unit = setMessage(uri)
        fun setMessage(uri: URI?): Unit = setSession(uri)
        fun setSession(uri: URI?): Unit = setValue(uri)
        fun setValue(uri: URI?): Unit = deliverResult(uri)
        fun deliverResult(uri: URI?): Unit = openInfo(uri)
        fun openInfo(uri: URI?): Unit = clearFilter(uri)
        fun clearFilter(uri: URI?): Unit = clear(uri)
        fun clear(uri: URI?): Unit = setUri(uri)
        fun setUri(uri: URI?): Unit = setAvatar(uri)
        fun setAvatar(uri: URI?): Unit = openDeepLink(uri)
        fun openDeepLink(uri: URI?): Unit = navigateToUri(uri)
        fun navigateToUri(uri: URI?): Unit = onOpenUri(uri)

        fun showServiceScreen(
            titleRes: Int,
            items: List<Any>,
            screenInfo: ScreenInfoHelper.ScreenInfo,
            actions: List<Any>?,
        ): Unit = showItems(titleRes, items, screenInfo, actions)

        fun showItems(
            titleRes: Int,
            items: List<Any>,
            screenInfo: ScreenInfoHelper.ScreenInfo,
            actions: List<Any>?,
        ): Unit = showScreen(titleRes, items, screenInfo, actions)

        fun showScreen(
            titleRes: Int,
            items: List<Any>,
            screenInfo: ScreenInfoHelper.ScreenInfo,
            actions: List<Any>? = null,
        ): Unit = forwardAction(titleRes, items, screenInfo, actions)

        @Suppress("UNCHECKED_CAST")
        fun forwardAction(
            titleRes: Int,
            items: List<*>,
            screenInfo: ScreenInfoHelper.ScreenInfo,
            actions: List<*>?,
        ): Unit = showServiceScreen(titleRes, items as List<Any>, screenInfo, actions as List<Any>?)
    }
}
