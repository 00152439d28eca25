package app.model10

import kotlinx.serialization.Serializable

/** A message together with whether the outcome is feasible. */
@Serializable
public data class Verdict(
    public val message: LinkGroup,
    public val feasible: Boolean,
)
