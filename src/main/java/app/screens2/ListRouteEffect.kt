package app.screens2

import app.cardmanagement.PinDisplaySuccessScreen
import kotlinx.coroutines.CoroutineScope

/**
 * Effect run once when the selection route is shown.
 */
fun ListRouteEffect(): suspend CoroutineScope.() -> Unit = {
    PinDisplaySuccessScreen.navigate()
}
