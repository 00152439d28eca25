/*
 * Scheme-based deep-link parser that forwards a decoded string, the exactAuthority switch and the
 * flags to its base class. resolve wraps every QrPayload unchanged in InitiateFlow.
 */
package factory

import app.data2.Destination
import app.deeplink5.AbstractSchemeDeepLinkParser
import app.payments.QrPayload
import app.preferences.FlagSource
import app.strings.StringLookup

class TertiaryFactory(
    exactAuthority: Boolean,
    flags: FlagSource
) : AbstractSchemeDeepLinkParser(StringLookup.decode(49460), exactAuthority, flags) {

    companion object {}

    override fun resolve(payload: QrPayload): Destination =
        Destination.InitiateFlow(initiation = payload)

}
