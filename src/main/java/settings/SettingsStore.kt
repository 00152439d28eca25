package settings

/** The build flags a flags screen reads: whether navigation is shown. */
data class SettingsStore(
    val showNavigation: Boolean,
)
