package app.navigation

/**
 * A navigator that its view model can reset: the home flow's navigator takes it to close and
 * hand its result up.
 */
interface BaseNavigator {
    /** Resets the navigator. */
    fun onReset()
}
