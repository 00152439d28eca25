/*
 * Declares app-level feature flags, each with a lookup key, a label and a fixed default that
 * isEnabled reports; only ERROR_REPORTING defaults on, and no entry sets a description.
 */
package app.domain2

import app.config3.FeatureFlag

enum class AppFeature(
    override val key: String,
    private val label: String,
    private val enabled: Boolean,
    private val description: String = ""
) : FeatureFlag {
    REQUEST_APP_RATING(
        "feature.request.app.rating",
        "Request app rating in the play store",
        enabled = false
    ),
    PRIVATE_CHAT(
        "feature.private.chat",
        "Allow the user to use chat in the app",
        enabled = false
    ),
    ERROR_REPORTING(
        "feature.error.reporting",
        "Allow error reporting to be sent",
        enabled = true
    );

    /**
     * Returns only the compiled-in default, which FeatureRegistry.evaluate uses when no rule
     * matches.
     */
    override fun isEnabled() = enabled
}
