/*
 * Deep-link parser that extends AbstractDeepLinkParser with the flags and a decoded string.
 * resolve wraps every QrPayload unchanged in an InitiateFlow destination.
 */
package factory

import app.data2.Destination
import app.deeplink5.AbstractDeepLinkParser
import app.payments.QrPayload
import app.preferences.FlagSource
import app.strings.StringLookup

class InitialFactory(flags: FlagSource) :
    AbstractDeepLinkParser(flags, StringLookup.decode(49338)) {

    companion object {}

    override fun resolve(payload: QrPayload): Destination =
        Destination.InitiateFlow(initiation = payload)

}
