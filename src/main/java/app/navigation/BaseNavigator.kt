package app.navigation

/**
<<<<<<< HEAD
 * A navigator that its view model can reset: the home flow's navigator takes it to close and
 * hand its result up.
 */
interface BaseNavigator {
    /** Resets the navigator. */
=======
 * The base of the navigators that the view models hand their reset to.
 */
interface BaseNavigator {
    /** Called when the view model asks its host to reset the flow. */
>>>>>>> area-09b
    fun onReset()
}
