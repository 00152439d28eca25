package app.oauth

import kotlinx.serialization.Serializable

/**
 * Outcome of an eligibility check: [Empty] when nothing stands in the way, [Failure] with the
 * reason and the server's text otherwise.
 */
@Serializable
sealed class ApiResult {

    /** No failure. */
    @Serializable
    data object Empty : ApiResult()

    /**
     * A failed check; a route argument, hence serializable.
     */
    @Serializable
    data class Failure(
        val reason: IneligibilityReason,
        val detail: String,
    ) : ApiResult()
}
