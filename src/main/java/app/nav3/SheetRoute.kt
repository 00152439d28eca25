/*
 * Scheme-based deep-link parser that passes exactAuthority unchanged to its base class, along with
 * bk_2.a(43153) and the flag source; resolve turns each QR payload into an initiation destination.
 */
package app.nav3

import app.data2.Destination
import app.deeplink5.AbstractSchemeDeepLinkParser
import app.payments.QrPayload
import app.preferences.FlagSource
import app.strings.bk_2

class SheetRoute(
    exactAuthority: Boolean,
    flagSource: FlagSource,
) : AbstractSchemeDeepLinkParser(bk_2.a(43153), exactAuthority, flagSource) {
    override fun resolve(qrPayload: QrPayload): Destination {
        return Destination.Initiation(qrPayload)
    }

    companion object
}
