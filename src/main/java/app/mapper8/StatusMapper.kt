/*
 * Maps each ValueType variant to a StatusResult. Delta, the six variants from Zeta to Lambda, and
 * Custom all give NOT_RELEVANT, and Custom also logs a warning with its value.
 */
package app.mapper8

import app.questionnaire.StatusResult
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.ValueType

internal fun ValueType.toStatus(): StatusResult = when (this) {
    is ValueType.Alpha -> StatusResult.FAIL
    is ValueType.Beta -> StatusResult.FAIL_CONTINUE
    is ValueType.Gamma -> StatusResult.NO_RESULT
    is ValueType.Delta -> StatusResult.NOT_RELEVANT
    is ValueType.Epsilon -> StatusResult.PASS
    is ValueType.Zeta,
    is ValueType.Eta,
    is ValueType.Theta,
    is ValueType.Iota,
    is ValueType.Kappa,
    is ValueType.Lambda -> StatusResult.NOT_RELEVANT
    is ValueType.Custom -> {
        // This logs instead of throwing, so an unrecognised custom value maps to NOT_RELEVANT and
        // does not fail the mapping.
        AppLog.rootTree.warn(ErrorFormatter.formatSimpleError(ValueType::class, value))
        StatusResult.NOT_RELEVANT
    }
}
