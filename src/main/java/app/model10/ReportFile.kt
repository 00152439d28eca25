/*
 * Serializable descriptor of a report file; title is null when absent.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ReportFile(
    val reportAccessToken: String,
    val fileName: String,
    @Contextual val date: LocalDate,
    val title: String? = null
)
