/*
 * Serializable holder for a single flag saying whether paper statements apply.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
public data class PaperStatements(
    val hasPaperStatements: Boolean,
)
