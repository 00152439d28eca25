package app.config3

/**
 * The app's own settings for the requests it makes and the pages it opens, as
 * [app.config.SettingsFactory] builds them: whether the build is a secure one, and the hosts
 * that are trusted besides the configured ones.
 */
class RequestConfig(
    private val secure: Boolean,
    val headers: List<String>,
    val cookies: List<String>,
) {
    /** True for a release build: its windows get FLAG_SECURE. */
    fun isSecure(): Boolean = secure
}
