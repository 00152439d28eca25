package app.blocking

/**
 * Holds the screen host under the name the navigation factory implements.
 */
object BlockingMonitor {
    /** [app.screen.BaseScreen.BaseHost] under this holder's name. */
    interface BaseHost : app.screen.BaseScreen.BaseHost
}
