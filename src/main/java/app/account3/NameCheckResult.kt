/*
 * Holds one name-check outcome and works out its flags once, at construction, from status,
 * suggestedName, reason, accepted and confirmed.
 */
package app.account3

/** Composite name-check result. */
data class NameCheckResult(
    val details: AccountType?,
    val payeeName: String,
    val suggestedName: String?,
    val accepted: Boolean,
    val status: NameMatchResult,
    val confirmed: Boolean?,
    val reason: String?,
) {
    /**
     * MATCHING counts as failed only when confirmed is false, not when it is null, and MISTYPE
     * fails only with a null or empty suggestion.
     */
    val failed: Boolean =
        (status == NameMatchResult.MATCHING && confirmed == false) ||
            (status == NameMatchResult.MISTYPE &&
                (suggestedName == null || suggestedName.isEmpty())) ||
            status == NameMatchResult.NAME_TOO_LONG ||
            status == NameMatchResult.NOT_MATCHING ||
            status == NameMatchResult.COULD_NOT_MATCH ||
            status == NameMatchResult.NAME_TOO_SHORT
    val hasAlternative: Boolean =
        status == NameMatchResult.NOT_MATCHING &&
            suggestedName != null &&
            suggestedName.isNotEmpty() &&
            reason != null &&
            reason.isNotEmpty()
    val mistyped: Boolean =
        status == NameMatchResult.MISTYPE &&
            suggestedName != null &&
            suggestedName.isNotEmpty()
    /**
     * Computed exactly like mistyped, so the two flags are always equal.
     */
    val typoSuggested: Boolean =
        status == NameMatchResult.MISTYPE &&
            suggestedName != null &&
            suggestedName.isNotEmpty()

    /**
     * Every COULD_NOT_MATCH result also sets failed, so failed stays true even when accepted is
     * true.
     */
    val unverifiable: Boolean = status == NameMatchResult.COULD_NOT_MATCH && !accepted
    /**
     * An empty suggestedName counts as absent, so MATCHING with "" is an exact match.
     */
    val exactMatch: Boolean =
        status == NameMatchResult.MATCHING &&
            (suggestedName == null || suggestedName.isEmpty())
}
