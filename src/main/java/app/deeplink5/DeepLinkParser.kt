/*
 * Turns a deep-link intent into a Destination in two steps: parseUri on the intent's data URI,
 * then resolve on the resulting QrPayload. A missing URI fails with IllegalArgumentException.
 */
package app.deeplink5

import android.content.Intent
import android.net.Uri
import app.data2.Destination
import app.deeplink.api.DeepLinkBase
import app.payments.QrPayload
import app.strings.bk_2

interface DeepLinkParser : DeepLinkBase {
    fun parseUri(uri: Uri): QrPayload
    fun resolve(payload: QrPayload): Destination

    fun resolveIntent(intent: Intent): Destination {
        val uri = intent.data ?: throw IllegalArgumentException(bk_2.a(35027))
        val payload = parseUri(uri)
        return resolve(payload)
    }
}
