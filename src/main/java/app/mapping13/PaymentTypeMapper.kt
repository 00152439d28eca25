/*
 * Maps each ContentKind to a payment Kind, with KindG and KindH both becoming OUTGOING.
 */
package app.mapping13

import app.challenge.Kind
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.ContentKind

fun mapPaymentType(kind: ContentKind): Kind {
  // With no else branch, this when must cover every ContentKind, so a new kind won't compile until
  // it is handled here.
  return when (kind) {
    ContentKind.KindA -> Kind.CASH
    ContentKind.KindB -> Kind.CHEQUE
    ContentKind.KindD -> Kind.GIFT
    ContentKind.KindE -> Kind.IDEAL
    ContentKind.KindF -> Kind.INCOMING
    ContentKind.KindG,
    ContentKind.KindH -> Kind.OUTGOING

    ContentKind.KindI -> Kind.OV_PAY
    ContentKind.KindJ -> Kind.PIN
    ContentKind.KindK -> Kind.SCHEDULED
    // Unrecognised kinds are logged and mapped to UNKNOWN
    is ContentKind.KindL -> {
      AppLog.rootTree.log(ErrorFormatter.formatSimpleError(ContentKind::class, kind.value))
      Kind.UNKNOWN
    }
  }
}
