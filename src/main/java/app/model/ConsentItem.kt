package app.model

/**
 * A consent request: what it asks, the choice already made if any, its notice, and whether the
 * user may go on without consenting.
 */
data class ConsentItem(
    val kind: ConsentKind,
    val choice: ConsentDecision?,
    val bundle: NoticeBundle,
    val continueWithoutConsent: Boolean
) {
    /** The notice as the consent screen shows it, read from [bundle] for this [kind]. */
    val notice: consent.ConsentNotice
        get() = consent.ConsentNotice.of(kind, bundle)
}
