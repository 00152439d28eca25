package app.backpress2

/**
 * Action run on a back press for a route registered with [BackHandler.registerAction]. It receives
 * the registered route's pattern, resolved when back is pressed.
 */
interface BackCallback {
    fun handleRoute(route: String)
}
