package app.uri3

import java.net.URI

/** The base address of the app channel, as the server gives it. */
data class UriHolder(val uri: URI)
