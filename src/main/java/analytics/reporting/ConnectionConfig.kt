/*
 * Groups the connection settings that a report sender reads once when it is constructed.
 */
package analytics.reporting

import java.net.URI

/**
 * The sender converts timeoutSeconds to milliseconds, so 30 becomes 30000.
 */
data class ConnectionConfig(
    val uri: URI,
    val fontScaling: Int,
    val appName: String,
    val timeoutSeconds: Long,
    val clientVersion: String
)
