/*
 * Host-based deep-link parser configured with the flags and a decoded string. resolve wraps every
 * QrPayload unchanged in an InitiateFlow destination.
 */
package factory

import app.data2.Destination
import app.deeplink5.AbstractHostDeepLinkParser
import app.payments.QrPayload
import app.preferences.FlagSource
import app.strings.StringLookup

class SecondaryFactory(
    flags: FlagSource
) : AbstractHostDeepLinkParser(flags, StringLookup.decode(49393)) {

    companion object {}

    override fun resolve(payload: QrPayload): Destination =
        Destination.InitiateFlow(initiation = payload)

}
