package app.model

import java.net.URI

/**
 * A labelled link.
 */
data class LinkTarget(val label: String, val uri: URI)
