/*
 * Serializable wrapper that holds DownloadFormat entries under the downloadFormats key.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class DownloadFormatList(
    val downloadFormats: List<DownloadFormat>
)
