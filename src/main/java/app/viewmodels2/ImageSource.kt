package app.viewmodels2

import java.net.URI

/**
 * A link of a feed section; a link without a label is not shown.
 */
data class ImageSource(val label: String?, val uri: URI)

/**
 * The same type as [ImageSource], under the name the feed page uses.
 */
typealias LinkItem = ImageSource
