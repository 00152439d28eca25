package app.actions

/**
 * What the two buttons of the splash screen do.
 */
interface SplashActions {
    fun onPrimaryClick()

    fun onSecondaryClick()
}
