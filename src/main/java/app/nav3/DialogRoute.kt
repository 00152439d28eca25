/*
 * Deep-link parser built on the host-based base class, given the flag source and the value of
 * bk_2.a(43184); it maps every QR payload to an initiation destination.
 */
package app.nav3

import app.data2.Destination
import app.deeplink5.AbstractHostDeepLinkParser
import app.payments.QrPayload
import app.preferences.FlagSource
import app.strings.bk_2

class DialogRoute(
    flagSource: FlagSource,
) : AbstractHostDeepLinkParser(flagSource, bk_2.a(43184)) {
    override fun resolve(qrPayload: QrPayload): Destination {
        return Destination.Initiation(qrPayload)
    }

    companion object
}
