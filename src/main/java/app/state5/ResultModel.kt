/*
 * Result bundle of untyped items, with an optional link and optional document info.
 */
package app.state5

import java.net.URI

data class ResultModel(
    val items: List<Any>,
    val link: URI?,
    val info: DocumentModel?,
)
