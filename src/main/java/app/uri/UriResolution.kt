package app.uri

import app.flow9.resolveAgainst
import java.net.URI

/** [uri] resolved against [base] by [URI.resolveAgainst], called with both as arguments. */
fun resolveAgainst(uri: URI, base: URI): URI = uri.resolveAgainst(base)
