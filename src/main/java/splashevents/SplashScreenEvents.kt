package splashevents

/**
 * Analytics of the splash route.
 */
object SplashScreenEvents {

    /**
     * Called once each time the splash enters composition. The tree holds no analytics screen
     * name for this splash (unlike [app.analytics.welcome.WelcomeAnalytics] for the welcome
     * screen), so nothing is reported.
     */
    fun onScreenShown() {}
}
