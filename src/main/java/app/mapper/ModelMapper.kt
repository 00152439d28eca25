package app.mapper

import app.debt.MandateInfo
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.DirectDebitMandate
import app.model10.StringValue
import java.net.URI

/** Maps the API's mandate models to the ones the screens show. */
object ModelMapper {

    /** The mandate as [MandateInfo]; an unknown sequence type is logged and becomes UNKNOWN. */
    fun toMandateInfo(mandate: DirectDebitMandate): MandateInfo = MandateInfo(
        amendment = mandate.amendment,
        creditorName = mandate.creditorName,
        creditorTradeName = mandate.creditorTradeName,
        merchantUrl = URI(mandate.merchantUrl),
        sequenceType = when (val type = mandate.sequenceType) {
            is StringValue.Fallback -> MandateInfo.SequenceType.ONE_OFF
            is StringValue.Alternate -> MandateInfo.SequenceType.RECURRING
            is StringValue.Custom -> {
                AppLog.rootTree.log(ErrorFormatter.formatSimpleError(StringValue::class, type.value))
                MandateInfo.SequenceType.UNKNOWN
            }
        },
    )
}
