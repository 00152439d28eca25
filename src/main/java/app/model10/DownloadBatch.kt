/*
 * Serializable wrapper that carries a list of DownloadRequest items as one batch.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class DownloadBatch(
    val downloadRequests: List<DownloadRequest>
)
