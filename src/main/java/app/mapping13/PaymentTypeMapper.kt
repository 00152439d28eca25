/*
 * Maps a ContentKind onto the app's Kind, with both outgoing variants collapsing to OUTGOING.
 */
package app.mapping13

import app.challenge.Kind
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.ContentKind

fun mapPaymentType(kind: ContentKind): Kind {
  // The when has no else, so any new ContentKind subtype stops compilation here until it is
  // mapped.
  return when (kind) {
    ContentKind.Cash -> Kind.CASH
    ContentKind.Cheque -> Kind.CHEQUE
    ContentKind.Gift -> Kind.GIFT
    ContentKind.Ideal -> Kind.IDEAL
    ContentKind.Incoming -> Kind.INCOMING
    ContentKind.OutgoingTransfer,
    ContentKind.Outgoing -> Kind.OUTGOING

    ContentKind.OvPay -> Kind.OV_PAY
    ContentKind.Pin -> Kind.PIN
    ContentKind.Scheduled -> Kind.SCHEDULED
    // Unrecognised kinds are logged and mapped to UNKNOWN
    is ContentKind.Custom -> {
      AppLog.rootTree.log(ErrorFormatter.formatSimpleError(ContentKind::class, kind.value))
      Kind.UNKNOWN
    }
  }
}
