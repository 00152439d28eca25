package app.model10

import kotlinx.serialization.Serializable

/** A percentage kept as its literal string. */
@Serializable
public data class PercentValue(
    public val valueAsString: String,
)
