/*
 * Deep-link parser that hands the flag source and the value of bk_2.a(43210) to its base class;
 * resolve wraps each QR payload in an initiation destination.
 */
package app.nav3

import app.data2.Destination
import app.deeplink5.AbstractDeepLinkParser
import app.payments.QrPayload
import app.preferences.FlagSource
import app.strings.bk_2

class ScreenRoute(
    flagSource: FlagSource,
) : AbstractDeepLinkParser(flagSource, bk_2.a(43210)) {
    override fun resolve(qrPayload: QrPayload): Destination {
        return Destination.Initiation(qrPayload)
    }

    companion object
}
