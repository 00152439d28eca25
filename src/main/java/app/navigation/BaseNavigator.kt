package app.navigation

/**
 * The base of the navigators that the view models hand their reset to.
 */
interface BaseNavigator {
    /** Called when the view model asks its host to reset the flow. */
    fun onReset()
}
