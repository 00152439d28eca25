package settings

/** The build flags a flags screen reads: whether navigation is shown. */
data class SettingsStore(
    val showNavigation: Boolean,
) {
    /** [showNavigation], under the name the settings list screen reads it by. */
    fun count(): Boolean = showNavigation
}
