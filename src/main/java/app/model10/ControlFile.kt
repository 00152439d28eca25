/*
 * Serializable file record holding a hash, a name and content; compressedPibs defaults to null
 * when absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ControlFile(
    val controlHash: String,
    val fileName: String,
    val fileContent: String,
    val compressedPibs: List<ExternalLink>? = null
)
