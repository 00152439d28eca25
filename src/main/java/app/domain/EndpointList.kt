/*
 * Holds paper market entries together with an optional endpoint URI.
 */
package app.domain

import java.net.URI

data class EndpointList(val entries: List<PaperMarketEntry>, val endpoint: URI?)
