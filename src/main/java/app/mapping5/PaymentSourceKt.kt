/*
 * Reports whether a QR payload came from any source other than a universal link.
 */
package app.mapping5

import app.payments.QrPayload

fun QrPayload.isNotUniversalLink(): Boolean = when (source) {
    QrPayload.Source.REMOTE_NOTIFICATION,
    QrPayload.Source.QR_OBTAVEX,
    QrPayload.Source.QR_CURRENCE,
        -> true

    QrPayload.Source.UNIVERSAL_LINK -> false
}
