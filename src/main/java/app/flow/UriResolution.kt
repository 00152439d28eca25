package app.flow

import java.net.URI

/** This URI resolved against [base], so a relative path lands under the base address. */
infix fun URI.resolveAgainst(base: URI): URI = base.resolve(this)
