package app.backpress2

import androidx.navigation.NavController
import app.banking.session.ScreenNode

/**
 * The back guards under the names the fund flow uses.
 */
object NavigationSafetyReceiver {
    /**
     * A [NavigationGuard.PopAndNotifyGuard]: on its own route, back pops the entry and dismisses
     * [router]; elsewhere it pops the back stack.
     */
    @Suppress("FunctionName")
    fun ProtectionDecorator(navController: () -> NavController?, router: ScreenNode): BackCallback =
        NavigationGuard.PopAndNotifyGuard(navController, router)
}
