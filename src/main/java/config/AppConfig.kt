package config

/**
 * Build-time switches of the app.
 */
object AppConfig {
    /**
     * When set, a login destination is ignored and no session is started from it.
     */
    const val ENABLED: Boolean = false
}
