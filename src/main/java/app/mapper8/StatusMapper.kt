/*
 * Maps each remote ValueType outcome onto a local StatusResult.
 */
package app.mapper8

import app.questionnaire.StatusResult
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.ValueType

/**
 * The five named outcomes map one to one; the listed variants and any Other value all fall back to
 * NOT_RELEVANT, and only Other logs a warning with its raw value.
 */
internal fun ValueType.toStatus(): StatusResult = when (this) {
    is ValueType.Fail -> StatusResult.FAIL
    is ValueType.FailContinue -> StatusResult.FAIL_CONTINUE
    is ValueType.NoResult -> StatusResult.NO_RESULT
    is ValueType.NotRelevant -> StatusResult.NOT_RELEVANT
    is ValueType.Pass -> StatusResult.PASS
    is ValueType.VariantA2,
    is ValueType.VariantC,
    is ValueType.VariantF2,
    is ValueType.VariantI2,
    is ValueType.VariantK2,
    is ValueType.VariantM2 -> StatusResult.NOT_RELEVANT
    is ValueType.Other -> {
        AppLog.rootTree.warn(ErrorFormatter.formatSimpleError(ValueType::class, value))
        StatusResult.NOT_RELEVANT
    }
}
