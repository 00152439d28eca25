package app.config5

/**
 * The mode stored in the app's preferences, read by [PreferenceHolder.mode] through [valueOf].
 * The code names none of its constants, so none are declared here.
 */
enum class Mode
