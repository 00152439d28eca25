package app.consent2

/**
 * The presenter that reloads a screen's content when asked, as the onboarding flow asks its
 * overview after a questionnaire succeeds.
 */
interface RefreshListener {
    /** Reloads the content; [refreshed] says the user pulled to refresh. */
    fun onRefresh(refreshed: Boolean)

    /** Reloads the content, as [onRefresh] does. */
    fun refresh(refreshed: Boolean) = onRefresh(refreshed)
}
