/*
 * Holds one deferred back action, built from a route and a callback at registration, and runs it
 * when back is pressed.
 */
package app.backpress2

import androidx.activity.OnBackPressedCallback
import app.navigation.base.NavRoute
import app.strings.bk_2

class BackPressHandler : BackHandler {

    private var pendingAction: (() -> Unit)? = null

    override fun onBackPressed(callback: OnBackPressedCallback) {
        // If registerAction was never called, this throws UninitializedPropertyAccessException.
        // The callback argument is not used.
        pendingAction?.invoke() ?: throw UninitializedPropertyAccessException(bk_2.a(39189))
    }

    override fun registerAction(
        route: NavRoute,
        callback: BackCallback
    ) {
        // Each call replaces the previous action. route.resolve() runs only at back-press time,
        // not here.
        pendingAction = {
            val resolved = route.resolve()
            callback.handleRoute(resolved)
        }
    }
}

/** [BackPressHandler] under the name the fund flow uses. */
typealias BackPressDispatcher = BackPressHandler
