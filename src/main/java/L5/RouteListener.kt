package L5

import app.navigation.BaseNavigator

/**
 * The flow host a menu section hands its reset to: [BaseNavigator.onReset] under the name the
 * menu navigator calls.
 */
interface RouteListener : BaseNavigator {
    /** Resets the flow, as [onReset] does. */
    fun reset() = onReset()
}
