package app.model10

import kotlinx.serialization.Serializable

/** A number of units kept as its literal string. */
@Serializable
public data class Quantity(
    public val valueAsString: String,
)
