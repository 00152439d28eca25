package app.state3

/**
 * Which optional rows the content screen shows for a [ScreenModel]. Nothing in the app sets these
 * yet, so each defaults to showing its rows.
 */
data class ScreenEntry(
    val showContacts: Boolean = true,
    val showAddresses: Boolean = true,
    val showFlags: Boolean = true
)
